/*
 * Holds the client id and secret of one environment and hands them out through the
 * ClientCredentials getters; Factory.create only calls the constructor.
 */
package com.yandex.passport.internal;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * The library's own client credentials for one environment, used for the master token requests.
 * The values are kept and sent exactly as given.
 */
public final class MasterCredentials implements ClientCredentials {

    @NonNull
    public final String clientId;

    @NonNull
    public final String clientSecret;

    public MasterCredentials(@NonNull final String clientId, @NonNull final String clientSecret) {
        // Nulls are rejected with an exception before any field is set, so neither getter ever
        // returns null.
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
    public String toString() {
        // Only the client id is printed; the secret is left out of the string.
        return "MasterCredentials(clientId=" + clientId + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        @NonNull
        public static MasterCredentials create(@NonNull final String clientId, @NonNull final String clientSecret) {
            return new MasterCredentials(clientId, clientSecret);
        }
    }
}
