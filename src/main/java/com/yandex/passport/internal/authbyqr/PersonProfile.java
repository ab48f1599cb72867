/*
 * Holds a person's profile (display name, first and last name, birthday, gender and a list of
 * display names) as an immutable Parcelable value. toMap turns the scalar fields into string
 * pairs. toBundle wraps the whole object under the "person-profile" key, and the companion's
 * fromBundle reads it back from that same key. writeToParcel and PersonProfileCreator must write
 * and read the fields in one shared order, with an int flag ahead of gender so that a null gender
 * survives the round trip.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportPersonProfile$PassportGender;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersonProfile implements Parcelable {
    public static final PersonProfileCompanion Companion = new PersonProfileCompanion(null);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Android looks this factory up by name to rebuild instances from the bytes that writeToParcel
     * wrote.
     */
    public static final Parcelable.Creator CREATOR = new PersonProfileCreator();
    public final String displayName;
    public final List<String> displayNames;
    public final String birthday;
    public final PassportPersonProfile$PassportGender gender;
    public final String firstName;
    public final String lastName;

    /**
     * The parameter order is display name, first name, last name, birthday, gender, then the list,
     * and createFromParcel passes its reads in exactly this order.
     */
    public PersonProfile(String display_name, String first_name, String last_name, String birthday, PassportPersonProfile$PassportGender gender, List<String> display_names) {
        this.displayName = display_name;
        this.firstName = first_name;
        this.lastName = last_name;
        this.birthday = birthday;
        this.gender = gender;
        this.displayNames = display_names;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public List<String> getDisplayNames() {
        return this.displayNames;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public PassportPersonProfile$PassportGender getGender() {
        return this.gender;
    }

    public String getLastName() {
        return this.lastName;
    }

    /**
     * Adds only non-null fields, and LinkedHashMap keeps the insertion order display_name,
     * firstname, lastname, birthday, gender. displayNames is never added. A profile with only
     * firstName "Ann" set yields {firstname=Ann}, and a profile with every field null yields an
     * empty map.
     */
    public final Map<String, String> toMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        String displayName = getDisplayName();
        if (displayName != null) {
            linkedHashMap.put("display_name", displayName);
        }
        String firstName = getFirstName();
        if (firstName != null) {
            linkedHashMap.put("firstname", firstName);
        }
        String lastName = getLastName();
        if (lastName != null) {
            linkedHashMap.put("lastname", lastName);
        }
        String birthday = getBirthday();
        if (birthday != null) {
            linkedHashMap.put("birthday", birthday);
        }
        PassportPersonProfile$PassportGender gender = getGender();
        if (gender != null) {
            // Gender goes in as its toString() text, whereas writeToParcel stores its name().
            linkedHashMap.put("gender", gender.toString());
        }
        return linkedHashMap;
    }

    /**
     * Stores this object as a Parcelable under "person-profile", the key that fromBundle reads.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("person-profile", this);
        return bundle;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PersonProfile) {
                PersonProfile personProfile = (PersonProfile) obj;
                // Compares all six fields with null-tolerant equality, so matching nulls count as
                // equal. The lists compare element by element through List.equals.
                if (!Intrinsics.areEqual(getDisplayName(), personProfile.getDisplayName()) || !Intrinsics.areEqual(getFirstName(), personProfile.getFirstName()) || !Intrinsics.areEqual(getLastName(), personProfile.getLastName()) || !Intrinsics.areEqual(getBirthday(), personProfile.getBirthday()) || !Intrinsics.areEqual(getGender(), personProfile.getGender()) || !Intrinsics.areEqual(getDisplayNames(), personProfile.getDisplayNames())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Computes ((((d*31+f)*31+l)*31+b)*31+g)*31+n in the same field order as equals, counting null
     * as 0. A profile with every field null hashes to 0.
     */
    public int hashCode() {
        String displayName = getDisplayName();
        int i = 0;
        int hashCode = (displayName != null ? displayName.hashCode() : 0) * 31;
        String firstName = getFirstName();
        int hashCode2 = (hashCode + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = getLastName();
        int hashCode3 = (hashCode2 + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String birthday = getBirthday();
        int hashCode4 = (hashCode3 + (birthday != null ? birthday.hashCode() : 0)) * 31;
        PassportPersonProfile$PassportGender gender = getGender();
        int hashCode5 = (hashCode4 + (gender != null ? gender.hashCode() : 0)) * 31;
        List<String> displayNames = getDisplayNames();
        if (displayNames != null) {
            i = displayNames.hashCode();
        }
        return hashCode5 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PersonProfile(displayName=");
        builder.append(getDisplayName());
        builder.append(", firstName=");
        builder.append(getFirstName());
        builder.append(", lastName=");
        builder.append(getLastName());
        builder.append(", birthday=");
        builder.append(getBirthday());
        builder.append(", gender=");
        builder.append(getGender());
        builder.append(", displayNames=");
        builder.append(getDisplayNames());
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes four strings, then the gender flag and name, then the list, in the order
        // createFromParcel reads them. Changing one side without the other shifts every later
        // read.
        parcel.writeString(this.displayName);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.birthday);
        // A presence flag precedes the gender name
        PassportPersonProfile$PassportGender passportPersonProfile$PassportGender = this.gender;
        if (passportPersonProfile$PassportGender != null) {
            parcel.writeInt(1);
            parcel.writeString(passportPersonProfile$PassportGender.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeStringList(this.displayNames);
    }

    public static final class PersonProfileCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads in writeToParcel's order. The int flag decides whether a gender name follows,
            // and Enum.valueOf throws if that name is not a constant of
            // PassportPersonProfile$PassportGender.
            return new PersonProfile(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Enum.valueOf(PassportPersonProfile$PassportGender.class, parcel.readString()) : null, parcel.createStringArrayList());
        }

        @Override
        public final Object[] newArray(int i) {
            return new PersonProfile[i];
        }
    }

    public static final class PersonProfileCompanion {
        public PersonProfileCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the profile that toBundle stored under "person-profile". If the key is absent,
         * checkNotNull throws instead of returning null.
         */
        public final PersonProfile fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            PersonProfile profile = (PersonProfile) bundle.getParcelable("person-profile");
            Intrinsics.checkNotNull(profile);
            return profile;
        }
    }
}
