/*
 * Six values that PassportLoginResult.getLoginAction returns for a finished sign-in.
 */
package com.yandex.passport.api;

/**
 * How the user signed in.
 */
public enum PassportLoginAction {
    EMPTY,
    PASSWORD,
    CAROUSEL,
    TOTP,
    REGISTRATION,
    PHONISH
}
