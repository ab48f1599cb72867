/*
 * Holds the account uid and message of a registration through a social network, exposing them
 * through the public PassportSocialRegistrationProperties interface and carrying them across
 * Android parcels. writeToParcel and ParcelCreator share one layout with a presence flag for the
 * nullable uid. Companion.from turns an interface instance back into this class, and Builder
 * collects a uid converted to the internal Uid type.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportSocialRegistrationProperties;
import com.yandex.passport.api.PassportUid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Свойства регистрации через соц. сеть.
 */
public final class SocialRegistrationProperties implements PassportSocialRegistrationProperties, Parcelable {
    public static final Creator CREATOR = new ParcelCreator();
    public static final Companion companion = new Companion(null);
    public final Uid uid;

    public final String message;

    public SocialRegistrationProperties(Uid uid, String str) {
        this.uid = uid;
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * Идентификатор аккаунта.
     */
    @Override
    public PassportUid getUid() {
        // Returns the internal Uid under the public type; the cast relies on Uid being a
        // PassportUid.
        return (PassportUid) getInternalUid();
    }

    /**
     * @return внутренний идентификатор аккаунта
     */
    public Uid getInternalUid() {
        return this.uid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SocialRegistrationProperties(uid=");
        sb.append(getInternalUid());
        sb.append(", message=");
        sb.append(getMessage());
        sb.append(")");
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Layout: 1 then the Uid's own parcel data, or a lone 0 when uid is null, followed by message;
     * createFromParcel reads it back in this order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Uid uid = this.uid;
        if (uid != null) {
            parcel.writeInt(1);
            uid.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.message);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialRegistrationProperties)) {
            return false;
        }
        SocialRegistrationProperties socialRegistrationProperties = (SocialRegistrationProperties) obj;
        // Equal when both uid and message match, null matching null.
        return Intrinsics.areEqual(getInternalUid(), socialRegistrationProperties.getInternalUid()) && Intrinsics.areEqual(getMessage(), socialRegistrationProperties.getMessage());
    }

    /**
     * Same 31-multiplier scheme over the two fields compared in equals, with null counting as 0.
     */
    public int hashCode() {
        Uid internalUid = getInternalUid();
        int i = 0;
        int hashCode = (internalUid != null ? internalUid.hashCode() : 0) * 31;
        String message = getMessage();
        if (message != null) {
            i = message.hashCode();
        }
        return hashCode + i;
    }

    public static final class Builder {
        public Uid uid;
        public String message;

        /**
         * Converts the public uid to the internal Uid type; a null argument is rejected.
         */
        public Builder setUid(PassportUid passportUid) {
            Intrinsics.checkNotNullParameter(passportUid, "uid");
            this.uid = Uid.Companion.from(passportUid);
            return this;
        }

        public SocialRegistrationProperties build() {
            return new SocialRegistrationProperties(this.uid, this.message);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker fVar) {
        }

        /**
         * Casts the argument to this class, so any other implementation of the interface throws
         * ClassCastException; the uid goes through Uid.Companion.from again, and a null uid stays
         * null.
         */
        public final SocialRegistrationProperties from(PassportSocialRegistrationProperties passportSocialRegistrationProperties) {
            Intrinsics.checkNotNullParameter(passportSocialRegistrationProperties, "passportSocialRegistrationProperties");
            SocialRegistrationProperties w = (SocialRegistrationProperties) passportSocialRegistrationProperties;
            PassportUid uid = w.getUid();
            Uid internalUid = uid != null ? Uid.Companion.from(uid) : null;
            return new SocialRegistrationProperties(internalUid, w.getMessage());
        }
    }

    public static final class ParcelCreator implements Creator {
        public final Object createFromParcel(Parcel parcel) {
            Uid in = null;
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A nonzero flag means a Uid follows; it is read with Uid.CREATOR before the message,
            // matching the writer.
            if (parcel.readInt() != 0) {
                in = (Uid) Uid.CREATOR.createFromParcel(parcel);
            }
            return new SocialRegistrationProperties(in, parcel.readString());
        }

        public final Object[] newArray(int i) {
            return new SocialRegistrationProperties[i];
        }
    }
}
