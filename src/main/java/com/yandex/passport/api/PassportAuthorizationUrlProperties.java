package com.yandex.passport.api;

import com.yandex.passport.internal.authbyqr.AuthUrlProperties;

/**
 * Properties for building an authorization url
 */

public interface PassportAuthorizationUrlProperties {

    /**
     * builds {@link PassportAuthorizationUrlProperties}
     */

    interface Builder {
        class Factory {
            /**
             * Each call returns a new AuthUrlProperties.Builder, so builders are never shared.
             */
            public static Builder create() {
                return new AuthUrlProperties.Builder();
            }
        }
    }

}
