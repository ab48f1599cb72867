/*
 * SOCIAL_ constants are social networks and MAILISH_ constants are mail providers, with
 * MAILISH_OTHER for a provider that is not listed.
 */
package com.yandex.passport.api;

/**
 * A social network or mail provider to sign in with.
 */
public enum PassportSocialConfiguration {
    SOCIAL_VKONTAKTE,
    SOCIAL_FACEBOOK,
    SOCIAL_TWITTER,
    SOCIAL_ODNOKLASSNIKI,
    SOCIAL_MAILRU,
    SOCIAL_GOOGLE,
    MAILISH_GOOGLE,
    MAILISH_OUTLOOK,
    MAILISH_MAILRU,
    MAILISH_YAHOO,
    MAILISH_RAMBLER,
    MAILISH_OTHER
}
