/*
 * Read-only settings the application configured: client credentials per environment, the sharing
 * and push switches, and the two legal page URLs the screens link to.
 */
package com.yandex.passport.internal;

/**
 * The view of the library's {@link Properties} that view models, helpers and push code are given
 * under this name.
 */
public interface AccountsRetriever {
    ClientToken getClientToken(Environment environment);

    Boolean isAccountSharingEnabled();

    boolean isPushNotificationsEnabled();

    String getLegalRulesUrl();

    String getLegalConfidentialUrl();

    /** The login properties an add-account from the system settings starts with, if the application gave any. */
    LoginProperties getDefaultLoginPropertiesInternal();
}
