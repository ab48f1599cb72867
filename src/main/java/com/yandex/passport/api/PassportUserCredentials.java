/*
 * Bundles the environment, login, password and avatar URL for one sign-in.
 */
package com.yandex.passport.api;

/**
 * A login and password to sign in with, without the login screens.
 */
public interface PassportUserCredentials {
    PassportEnvironment getEnvironment();

    String getLogin();

    String getPassword();

    String getAvatarUrl();
}
