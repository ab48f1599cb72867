/*
 * The interface exposes nothing itself. Everything is set through the chained Builder
 * (per-environment credentials, backend host, an OkHttp client builder, a push token provider),
 * then build is called.
 */
package com.yandex.passport.api;

import okhttp3.OkHttpClient;

/**
 * Settings the library is initialized with, see {@link Passport#initializePassport}.
 */
public interface PassportProperties {

    interface Builder {
        Builder addCredentials(PassportEnvironment environment, PassportCredentials credentials);

        Builder setBackendHost(String backendHost);

        Builder setOkHttpClientBuilder(OkHttpClient.Builder okHttpClientBuilder);

        Builder setPushTokenProvider(PassportPushTokenProvider pushTokenProvider);

        PassportProperties build();
    }
}
