/*
 * Widens the public PassportLoginProperties, whose own getters cover only bind-phone and animation
 * settings, with reads for everything the login flow needs back. That includes the values the
 * public builder sets (package name, filter, theme, selected uid, visual properties) and values it
 * has no setter for: selected account name, the addition-only and registration-only flags, social
 * configuration and registration, login hint, source, analytics parameters and turbo-auth data.
 */
package com.yandex.passport.api.internal;

import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.PassportSocialRegistrationProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportTurboAuthParams;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.PassportVisualProperties;

import java.util.Map;

/**
 * The fields of login properties that the library reads back from the public form.
 */
public interface PassportLoginPropertiesInternal extends PassportLoginProperties {
    String getApplicationPackageName();

    PassportFilter getFilter();

    PassportTheme getTheme();

    PassportUid getSelectedUid();

    String getSelectedAccountName();

    boolean isAdditionOnlyRequired();

    boolean isRegistrationOnlyRequired();

    PassportSocialConfiguration getSocialConfiguration();

    String getLoginHint();

    PassportSocialRegistrationProperties getSocialRegistrationProperties();

    PassportVisualProperties getVisualProperties();

    String getSource();

    Map<String, String> getAnalyticsParams();

    PassportTurboAuthParams getTurboAuthParams();
}
