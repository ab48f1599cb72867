/*
 * Holds four optional contact details (phone number, email, first name and last name) as a
 * Parcelable implementation of PassportTurboAuthParams. writeToParcel writes them as four strings
 * in a fixed order, and TurboAuthParamsCreator reads them back in that same order. A second
 * constructor copies another PassportTurboAuthParams. equals, hashCode and toString cover all four
 * fields.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportTurboAuthParams;

import kotlin.jvm.internal.Intrinsics;

public final class TurboAuthParams implements Parcelable, PassportTurboAuthParams {
    public static final Parcelable.Creator CREATOR = new TurboAuthParamsCreator();
    public final String phoneNumber;
    public final String email;
    public final String firstName;
    public final String lastName;

    /**
     * No field is checked, so any of the four may be null.
     */
    public TurboAuthParams(String phoneNumber, String email, String firstName, String lastName) {
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Copies the fields by casting params to TurboAuthParams, so it accepts only that
     * implementation. Any other PassportTurboAuthParams throws ClassCastException, and a null
     * throws NullPointerException.
     */
    public TurboAuthParams(PassportTurboAuthParams params) {
        this(((TurboAuthParams) params).getPhoneNumber(), ((TurboAuthParams) params).getEmail(),
                ((TurboAuthParams) params).getFirstName(),
                ((TurboAuthParams) params).getLastName());
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TurboAuthParams) {
                TurboAuthParams turboAuthParams = (TurboAuthParams) obj;
                // Uses null-tolerant equality per field. Two instances with the same email and
                // every other field null are equal.
                if (!Intrinsics.areEqual(getPhoneNumber(), turboAuthParams.getPhoneNumber())
                        || !Intrinsics.areEqual(getEmail(), turboAuthParams.getEmail())
                        || !Intrinsics.areEqual(getFirstName(), turboAuthParams.getFirstName()) || !Intrinsics.areEqual(getLastName(), turboAuthParams.getLastName())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Computed as ((p*31+e)*31+f)*31+l in the order used by equals, with null fields counted as 0.
     */
    public int hashCode() {
        String phoneNumber = getPhoneNumber();
        int i = 0;
        int hashCode = (phoneNumber != null ? phoneNumber.hashCode() : 0) * 31;
        String email = getEmail();
        int hashCode2 = (hashCode + (email != null ? email.hashCode() : 0)) * 31;
        String firstName = getFirstName();
        int hashCode3 = (hashCode2 + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = getLastName();
        if (lastName != null) {
            i = lastName.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TurboAuthParams(phoneNumber=");
        builder.append(getPhoneNumber());
        builder.append(", email=");
        builder.append(getEmail());
        builder.append(", firstName=");
        builder.append(getFirstName());
        builder.append(", lastName=");
        builder.append(getLastName());
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // All four values are strings, so swapping the order here or in createFromParcel would not
        // fail. It would silently move values between fields.
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.email);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
    }

    public static final class TurboAuthParamsCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A string written as null comes back as null from readString, so absent fields
            // survive the round trip.
            return new TurboAuthParams(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new TurboAuthParams[i];
        }
    }
}
