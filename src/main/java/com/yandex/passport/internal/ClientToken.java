/*
 * An immutable pair of client id and secret, both of which the constructor requires to be
 * non-null. It serves both the public PassportCredentials and the internal ClientCredentials, and
 * it crosses a Parcel as two strings, id first. Companion.create is a plain constructor call.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportCredentials;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The application's client credentials for one environment, as the application passes them to
 * {@link com.yandex.passport.api.Passport#createPassportCredentials}.
 */
public final class ClientToken implements PassportCredentials, ClientCredentials, Parcelable {

    public static final Companion Companion = new Companion(null);

    @NonNull
    public final String clientId;

    @NonNull
    public final String clientSecret;

    public ClientToken(@NonNull final String clientId, @NonNull final String clientSecret) {
        // These checks also run when CREATOR reads a parcel, so a missing string there throws
        // instead of making a token with null.
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    @NonNull
    public String getClientId() {
        return clientId;
    }

    @Override
    @NonNull
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public boolean equals(final Object that) {
        return this == that || that instanceof ClientToken
                && clientId.equals(((ClientToken) that).clientId)
                && clientSecret.equals(((ClientToken) that).clientSecret);
    }

    @Override
    public int hashCode() {
        // Computes 31 times the id's hash plus the secret's hash, wrapping on int overflow; this
        // is consistent with equals, which compares both strings.
        return 31 * clientId.hashCode() + clientSecret.hashCode();
    }

    @Override
    public String toString() {
        // Leaves the secret out, so logging a token shows only the client id.
        return "ClientToken(clientId=" + clientId + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // The order matters: CREATOR reads the id first, relying on Java's left-to-right argument
        // evaluation.
        parcel.writeString(clientId);
        parcel.writeString(clientSecret);
    }

    public static final Creator<ClientToken> CREATOR = new Creator<ClientToken>() {
        @Override
        public ClientToken createFromParcel(@NonNull final Parcel parcel) {
            return new ClientToken(parcel.readString(), parcel.readString());
        }

        @Override
        public ClientToken[] newArray(final int size) {
            return new ClientToken[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public ClientToken create(@NonNull final String clientId, @NonNull final String clientSecret) {
            return new ClientToken(clientId, clientSecret);
        }
    }
}
