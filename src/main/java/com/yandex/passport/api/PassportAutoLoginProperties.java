package com.yandex.passport.api;

/**
 * use {@link PassportAutoLoginProperties} to do autologin
 */
public interface PassportAutoLoginProperties {
    /**
     * builds {@link PassportAutoLoginProperties}
     */

    interface Builder {
        Builder setFilter(PassportFilter filter);

        PassportAutoLoginProperties build();
    }

}
