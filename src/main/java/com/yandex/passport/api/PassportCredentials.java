package com.yandex.passport.api;

/**
 * Client id and secret of the application, made by {@link Passport#createPassportCredentials}.
 */
public interface PassportCredentials {
}
