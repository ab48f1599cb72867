/*
 * Answers on/off questions about features by name. It looks first in ExperimentsSettings, then in
 * ExperimentsHolder, and falls back to a default fixed for each feature. Each named method wraps
 * isEnabled with its own key and default. The social checks combine the global
 * social_auth_disabled switch with a per-network key.
 */
package com.yandex.passport.internal.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocialConfiguration;

/**
 * The features that experiments switch, each with its value when neither the application nor
 * the server set one.
 */
public class ExperimentsSchema {

    @NonNull
    public final ExperimentsHolder experimentsHolder;

    @NonNull
    public final ExperimentsSettings experimentsSettings;

    public ExperimentsSchema(@NonNull final ExperimentsHolder experimentsHolder,
                             @NonNull final ExperimentsSettings experimentsSettings) {
        this.experimentsHolder = experimentsHolder;
        this.experimentsSettings = experimentsSettings;
    }

    /**
     * The application's value first, then the server's; "true" or "1" is on.
     */
    public boolean isEnabled(@NonNull final String name, final boolean defaultValue) {
        // A local value wins whenever one is stored, even one that reads as off, so the server's
        // value is never consulted for that name.
        String value = experimentsSettings.get(name);
        if (value == null) {
            value = experimentsHolder.get(name);
        }
        // Only "true" in any letter case or exactly "1" reads as on. Any other stored value, such
        // as "0", "yes" or "true " with a trailing space, turns the feature off instead of falling
        // back to the default. Example: the server sends 1 for lite_registration_enabled, it is
        // stored as "1", and the result is true.
        return value == null ? defaultValue : "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public boolean isSsoDisabled() {
        // Off unless a value says otherwise, unlike the registration switches below, which default
        // to on.
        return isEnabled("sso_disabled", false);
    }

    public boolean isLiteRegistrationEnabled() {
        return isEnabled("lite_registration_enabled", true);
    }

    public boolean isNeoPhonishRegistrationAllowed() {
        return isEnabled("neophonish_registration_allowed", true);
    }

    public boolean isSocialRegistrationDisabled() {
        return isEnabled("social_registration_disabled", false);
    }

    public boolean isSocialRegPhoneSkipped() {
        return isEnabled("social_registration_phone_skipped", false);
    }

    public boolean isSocialAuthDisabled() {
        return isEnabled("social_auth_disabled", false);
    }

    /**
     * Social sign-in with the given network; null asks about social sign-in at all.
     */
    public boolean isSocialAvailable(@Nullable final PassportSocialConfiguration socialConfiguration) {
        // The global switch is checked first and short-circuits. With a network given, the key
        // comes from its enum name lower-cased with Locale.US, so the device language cannot
        // change it: a constant named FOO checks "social_foo_enabled", which defaults to on.
        return !isSocialAuthDisabled() && (socialConfiguration == null
                || isEnabled("social_" + socialConfiguration.name().toLowerCase(java.util.Locale.US) + "_enabled", true));
    }

    public boolean isSocialAvailable(@Nullable final com.yandex.passport.internal.SocialConfiguration socialConfiguration) {
        // Delegates with the configuration's getId() value; a null configuration passes null,
        // which asks about social sign-in in general.
        return isSocialAvailable(socialConfiguration != null ? socialConfiguration.getId() : null);
    }

    public boolean isSmsCodeAuthEnabled() {
        return isEnabled("sms_code_auth_enabled", true);
    }

    public boolean isMagicLinkEnabled() {
        return isEnabled("magic_link_enabled", true);
    }

    public boolean isFlashCallEnabled() {
        return isEnabled("flash_call_enabled", false);
    }

    public boolean isUnsubscribeMailingAvailable() {
        return isEnabled("unsubscribe_mailing_available", true);
    }
}
