/*
 * Both values are plain reads: the account's uid and a message string.
 */
package com.yandex.passport.api;

/**
 * How registration after a social sign-in goes: for which account and with which message.
 */
public interface PassportSocialRegistrationProperties {
    PassportUid getUid();

    String getMessage();
}
