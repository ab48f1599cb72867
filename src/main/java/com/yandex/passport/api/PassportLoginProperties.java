/*
 * The read side gives only bind-phone properties and the animation theme. The nested Builder takes
 * theme, filter, preselected uid, visual properties and package name, and each setter returns the
 * builder so the calls chain up to build.
 */
package com.yandex.passport.api;

/**
 * What the login activity shows, see {@link PassportApi#createLoginIntent}.
 */
public interface PassportLoginProperties {
    PassportBindPhoneProperties getBindPhoneProperties();

    PassportAnimationTheme getAnimationTheme();

    interface Builder {
        Builder setTheme(PassportTheme theme);

        Builder setFilter(PassportFilter filter);

        Builder selectAccount(PassportUid selectedAccountUid);

        Builder setVisualProperties(PassportVisualProperties visualProperties);

        Builder setApplicationPackageName(String applicationPackageName);

        PassportLoginProperties build();
    }
}
