/*
 * Wraps the value of an account's master token, compares tokens by that value, and carries it
 * through parcels as one string. Companion.from turns an empty or missing value into null, while
 * the constructor keeps whatever it is given.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.utils.MaskUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The long-lived token of an account (x_token). An account whose token was dropped keeps an
 * empty value and is then not authorized.
 */
public final class MasterToken implements Parcelable {

    public static final Companion Companion = new Companion(null);

    @Nullable
    public final String value;

    public MasterToken(@Nullable final String value) {
        this.value = value;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object that) {
        // A null-safe comparison: two tokens with null values are equal, and hashCode below gives
        // 0 for null, so the two stay consistent.
        return this == that || that instanceof MasterToken
                && (value == null ? ((MasterToken) that).value == null : value.equals(((MasterToken) that).value));
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The value goes through MaskUtils.maskHalf rather than being printed directly.
        return "MasterToken(value=" + MaskUtils.maskHalf(value) + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        parcel.writeString(value);
    }

    public static final Creator<MasterToken> CREATOR = new Creator<MasterToken>() {
        @Override
        public MasterToken createFromParcel(@NonNull final Parcel parcel) {
            return new MasterToken(parcel.readString());
        }

        @Override
        public MasterToken[] newArray(final int size) {
            return new MasterToken[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * An empty or missing value means "no token".
         */
        @NonNull
        public MasterToken from(@Nullable final String value) {
            // Example: from("") and from(null) are equal, both holding null, while new
            // MasterToken("") keeps the empty string and equals neither.
            return new MasterToken(value == null || value.isEmpty() ? null : value);
        }
    }
}
