/*
 * Implements the public properties interface as an object that a Builder fills in step by step and
 * checks once in build. The object keeps the map it is given, while the Builder hands it a copy,
 * so changes made to the Builder after build do not reach earlier results.
 */
package com.yandex.passport.internal.authbyqr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportAuthorizationUrlProperties;
import com.yandex.passport.internal.Uid;

import java.util.HashMap;
import java.util.Map;

/**
 * What a web page signed in with an account is made from: the account, the page to return to,
 * the domain's top-level part and the analytics parameters sent along (e.g. "yandexuid").
 */
public final class AuthUrlProperties implements PassportAuthorizationUrlProperties {
    @NonNull
    public final Uid uid;

    @NonNull
    public final String returnUrl;

    @Nullable
    public final String tld;

    @NonNull
    public final Map<String, String> analyticsParams;

    public AuthUrlProperties(@NonNull final Uid uid, @NonNull final String returnUrl, @Nullable final String tld,
                             @NonNull final Map<String, String> analyticsParams) {
        this.uid = uid;
        this.returnUrl = returnUrl;
        this.tld = tld;
        this.analyticsParams = analyticsParams;
    }

    @NonNull
    public Uid getUid() {
        return uid;
    }

    @NonNull
    public String getReturnUrl() {
        return returnUrl;
    }

    @Nullable
    public String getTld() {
        return tld;
    }

    @NonNull
    public Map<String, String> getAnalyticsParams() {
        return analyticsParams;
    }

    public static final class Builder implements PassportAuthorizationUrlProperties.Builder {
        private Uid uid;
        private String returnUrl;
        private String tld;
        /**
         * Starts empty and only grows, because setAnalyticsParams adds entries rather than
         * replacing the map.
         */
        private final Map<String, String> analyticsParams = new HashMap<>();

        @NonNull
        public Builder setUid(@NonNull final Uid uid) {
            this.uid = uid;
            return this;
        }

        @NonNull
        public Builder setReturnUrl(@NonNull final String returnUrl) {
            this.returnUrl = returnUrl;
            return this;
        }

        @NonNull
        public Builder setTld(@Nullable final String tld) {
            this.tld = tld;
            return this;
        }

        @NonNull
        public Builder setAnalyticsParams(@NonNull final Map<String, String> analyticsParams) {
            // putAll merges. Calling with {a=1, c=4}, then with {a=2, b=3}, leaves {a=2, b=3,
            // c=4}: later values win, and keys missing from the second call stay.
            this.analyticsParams.putAll(analyticsParams);
            return this;
        }

        /**
         * The account and the return url must be set.
         */
        @NonNull
        public AuthUrlProperties build() {
            if (uid == null || returnUrl == null) {
                throw new IllegalStateException("uid and returnUrl are required");
            }
            // tld is passed on even when null. The map is copied so the Builder can be reused
            // without touching this result.
            return new AuthUrlProperties(uid, returnUrl, tld, new HashMap<>(analyticsParams));
        }
    }
}
