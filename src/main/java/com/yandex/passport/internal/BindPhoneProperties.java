/*
 * Holds one nullable Uid and moves it across a Parcel as a nested Parcelable. Instances are
 * immutable: BindPhonePropertiesEditor copies one, lets the uid be replaced and builds a new
 * instance. Companion.from casts the public interface back to this class, and equality and hashing
 * depend only on the uid.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportBindPhoneProperties;
import com.yandex.passport.api.PassportUid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Login properties part for binding a phone: the account the phone is bound to.
 */
public final class BindPhoneProperties implements PassportBindPhoneProperties, Parcelable {

    public static final Companion COMPANION = new Companion(null);

    @Nullable
    public final Uid uid;

    public BindPhoneProperties(@Nullable final Uid uid) {
        this.uid = uid;
    }

    /**
     * Returns the same uid as getInternalUid, typed as the public PassportUid.
     */
    @Nullable
    public PassportUid getUid() {
        return uid;
    }

    @Nullable
    public Uid getInternalUid() {
        return uid;
    }

    @Override
    public boolean equals(final Object that) {
        // Intrinsics.areEqual treats two nulls as equal, so two instances without a uid are equal.
        return this == that || that instanceof BindPhoneProperties
                && Intrinsics.areEqual(uid, ((BindPhoneProperties) that).uid);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a missing uid, which keeps it consistent with equals, where two null uids
        // are equal.
        return uid != null ? uid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BindPhoneProperties(uid=" + uid + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // writeParcelable records the class name and handles null, so readParcelable returns null
        // for a missing uid.
        parcel.writeParcelable(uid, flags);
    }

    public static final Creator<BindPhoneProperties> CREATOR = new Creator<BindPhoneProperties>() {
        @Override
        public BindPhoneProperties createFromParcel(@NonNull final Parcel parcel) {
            // Uid's own class loader lets readParcelable find the class named in the parcel.
            return new BindPhoneProperties(parcel.<Uid>readParcelable(Uid.class.getClassLoader()));
        }

        @Override
        public BindPhoneProperties[] newArray(final int size) {
            return new BindPhoneProperties[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public BindPhoneProperties from(@NonNull final PassportBindPhoneProperties passportBindPhoneProperties) {
            Intrinsics.checkNotNullParameter(passportBindPhoneProperties, "passportBindPhoneProperties");
            // Throws ClassCastException for any other implementation.
            return (BindPhoneProperties) passportBindPhoneProperties;
        }
    }

    public static final class BindPhonePropertiesEditor {
        @Nullable
        public Uid uid;

        /**
         * Starts from the source's uid; the source itself is never modified.
         */
        public BindPhonePropertiesEditor(@NonNull final BindPhoneProperties source) {
            this.uid = source.uid;
        }

        @NonNull
        public BindPhonePropertiesEditor setUid(@Nullable final Uid uid) {
            // Null is allowed and builds properties without an account.
            this.uid = uid;
            return this;
        }

        @NonNull
        public BindPhoneProperties build() {
            return new BindPhoneProperties(uid);
        }
    }
}
