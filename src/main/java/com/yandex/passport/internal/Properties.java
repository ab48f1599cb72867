/*
 * Holds the settings the library is started with, and is made once through the nested Builder. The
 * application adds at least one credentials pair per environment, and may add a backend host, an
 * OkHttp builder and a push-token provider, then calls build. build supplies what the builder
 * cannot set: no frontend URL override, the blank logger, and a new OkHttp builder when none was
 * given. After that the object only answers lookups: getClientToken reads the credentials map by
 * environment, and the other PassportProperties methods return fixed values.
 */
package com.yandex.passport.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportCredentials;
import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.api.PassportPushTokenProvider;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

/**
 * What the library was initialized with: the application's client credentials per environment,
 * and where and how it talks to the server.
 */
public final class Properties implements PassportProperties, AccountsRetriever {

    /**
     * Keyed by the internal Environment converted from the public one, so each environment holds
     * at most one client token.
     */
    @NonNull
    public final Map<Environment, ClientToken> credentialsMap;

    @Nullable
    public final String backendHost;

    @Nullable
    public final String frontendUrlOverride;

    @NonNull
    public final OkHttpClient.Builder okHttpClientBuilder;

    @NonNull
    public final PassportLogger logger;

    @Nullable
    public final PassportPushTokenProvider pushTokenProvider;

    /**
     * Keeps the map it is given as it is; the builder passes its own copy, so a built object does
     * not change when the builder does.
     */
    public Properties(@NonNull final Map<Environment, ClientToken> credentialsMap,
                      @Nullable final String backendHost,
                      @Nullable final String frontendUrlOverride,
                      @NonNull final OkHttpClient.Builder okHttpClientBuilder,
                      @NonNull final PassportLogger logger,
                      @Nullable final PassportPushTokenProvider pushTokenProvider) {
        this.credentialsMap = credentialsMap;
        this.backendHost = backendHost;
        this.frontendUrlOverride = frontendUrlOverride;
        this.okHttpClientBuilder = okHttpClientBuilder;
        this.logger = logger;
        this.pushTokenProvider = pushTokenProvider;
    }

    @Override
    @Nullable
    public ClientToken getClientToken(@NonNull final Environment environment) {
        // Null when no credentials were added for this environment, so callers must handle a
        // missing token.
        return credentialsMap.get(environment);
    }

    /**
     * The application gives only its own client credentials, so the library's master credentials
     * come from the built-in set.
     */
    @Nullable
    public MasterCredentials getMasterCredentials(@NonNull final Environment environment) {
        return null;
    }

    @Nullable
    public String getBackendHost() {
        return backendHost;
    }

    @Nullable
    public String getFrontendUrlOverride() {
        return frontendUrlOverride;
    }

    @NonNull
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return okHttpClientBuilder;
    }

    @NonNull
    public PassportLogger getLogger() {
        return logger;
    }

    /**
     * Without one the accounts are not subscribed to pushes.
     */
    @Nullable
    public PassportPushTokenProvider getPushTokenProvider() {
        return pushTokenProvider;
    }

    /**
     * Boxed so that it can be null, which is all this class returns; unboxing the result without a
     * null check would throw NullPointerException.
     */
    @Override
    @Nullable
    public Boolean isAccountSharingEnabled() {
        return null;
    }

    /**
     * Always true, whether or not a push-token provider was set.
     */
    @Override
    public boolean isPushNotificationsEnabled() {
        return true;
    }

    @Override
    @Nullable
    public String getLegalRulesUrl() {
        return null;
    }

    @Override
    @Nullable
    public String getLegalConfidentialUrl() {
        return null;
    }

    /**
     * The builder takes no default login properties, so the system settings' add-account starts
     * with the library's own defaults.
     */
    @Override
    @Nullable
    public LoginProperties getDefaultLoginPropertiesInternal() {
        return null;
    }

    public static final class Builder implements PassportProperties.Builder {
        @NonNull
        public final Map<Environment, ClientToken> credentialsMap = new HashMap<>();

        @Nullable
        public String backendHost;

        @Nullable
        public OkHttpClient.Builder okHttpClientBuilder;

        @Nullable
        public PassportPushTokenProvider pushTokenProvider;

        /**
         * The credentials must be an internal ClientToken, or the cast throws ClassCastException.
         * A second pair for the same environment replaces the first, because the map keeps one
         * value per key. Null arguments throw before anything is stored.
         */
        @Override
        @NonNull
        public Builder addCredentials(@NonNull final PassportEnvironment environment,
                                      @NonNull final PassportCredentials credentials) {
            Intrinsics.checkNotNullParameter(environment, "environment");
            Intrinsics.checkNotNullParameter(credentials, "credentials");
            credentialsMap.put(Environment.from(environment), (ClientToken) credentials);
            return this;
        }

        @Override
        @NonNull
        public Builder setBackendHost(@Nullable final String backendHost) {
            this.backendHost = backendHost;
            return this;
        }

        @Override
        @NonNull
        public Builder setOkHttpClientBuilder(@NonNull final OkHttpClient.Builder okHttpClientBuilder) {
            this.okHttpClientBuilder = okHttpClientBuilder;
            return this;
        }

        @Override
        @NonNull
        public Builder setPushTokenProvider(@Nullable final PassportPushTokenProvider pushTokenProvider) {
            this.pushTokenProvider = pushTokenProvider;
            return this;
        }

        @Override
        @NonNull
        public Properties build() {
            // The only rule build enforces: with no credentials, no environment could get a client
            // token.
            if (credentialsMap.isEmpty()) {
                throw new IllegalStateException("You must add at least one pair of credentials");
            }
            // Copying the map separates the result from the builder, so a later addCredentials
            // call leaves an already built Properties unchanged.
            return new Properties(new HashMap<>(credentialsMap), backendHost, null,
                    okHttpClientBuilder != null ? okHttpClientBuilder : new OkHttpClient.Builder(),
                    PassportLogger.BlankLogger.INSTANCE, pushTokenProvider);
        }
    }
}
