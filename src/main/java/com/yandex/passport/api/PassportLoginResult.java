/*
 * Pairs the signed-in account's uid with the PassportLoginAction that says how it signed in.
 */
package com.yandex.passport.api;

/**
 * Result of the login activity, see {@link Passport#createPassportLoginResult}.
 */
public interface PassportLoginResult {
    PassportUid getUid();

    PassportLoginAction getLoginAction();
}
