package com.yandex.passport.api;

import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties;

/**
 * use {@link PassportAccountNotAuthorizedProperties} to create an intent
 * for an account that is not authorized
 */
public interface PassportAccountNotAuthorizedProperties {
    /**
     * builds {@link PassportAccountNotAuthorizedProperties}
     */

    interface Builder {
        Builder setUid(PassportUid uid);

        Builder setLoginProperties(PassportLoginProperties loginProperties);

        PassportAccountNotAuthorizedProperties build();

        class Factory {
            /**
             * This is the only way to get a Builder through this interface. Each call returns a
             * new AccountNotAuthorizedProperties.Builder.
             */
            public static Builder create() {
                return new AccountNotAuthorizedProperties.Builder();
            }
        }
    }
}
