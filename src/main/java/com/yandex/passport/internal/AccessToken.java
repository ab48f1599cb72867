/*
 * Holds a token string together with an optional client id in an immutable value. It serves the
 * public PassportToken interface and crosses processes as a Parcelable. Equality and hashing cover
 * both fields, and the parcel form writes them in a fixed order that CREATOR reads back.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportToken;
import com.yandex.passport.utils.MaskUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An OAuth token of an account, issued for one client id.
 */
public final class AccessToken implements PassportToken, Parcelable {

    public static final Companion Companion = new Companion(null);

    @NonNull
    public final String value;

    @Nullable
    public final String clientId;

    public AccessToken(@NonNull final String value, @Nullable final String clientId) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.clientId = clientId;
    }

    @Override
    @NonNull
    public String getValue() {
        return value;
    }

    @Nullable
    public String getClientId() {
        return clientId;
    }

    @Override
    public boolean equals(final Object that) {
        // The client id comparison is null-safe, so two tokens with the same value and no client
        // id are equal, while a null and a non-null client id are not.
        return this == that || that instanceof AccessToken
                && value.equals(((AccessToken) that).value)
                && Intrinsics.areEqual(clientId, ((AccessToken) that).clientId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Example: value hash 10 and a null
        // clientId give 31 * 10 + 0 = 310.
        return 31 * value.hashCode() + (clientId != null ? clientId.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Only the form of the value returned by MaskUtils.maskHalf is printed; the client id is
        // printed in full.
        return "AccessToken(value=" + MaskUtils.maskHalf(value) + ", clientId=" + clientId + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // The write order must match CREATOR's reads: value first, then clientId.
        parcel.writeString(value);
        parcel.writeString(clientId);
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(@NonNull final Parcel parcel) {
            // Java evaluates arguments left to right, so the first readString is the value and the
            // second is the client id.
            return new AccessToken(parcel.readString(), parcel.readString());
        }

        @Override
        public AccessToken[] newArray(final int size) {
            return new AccessToken[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public AccessToken from(@NonNull final String value, @Nullable final String clientId) {
            return new AccessToken(value, clientId);
        }
    }
}
