/*
 * Besides being compared by identity, each environment exposes an int through getInteger.
 */
package com.yandex.passport.api;

/**
 * A Passport installation (production, testing, team...). Compare the constants in {@link Passport}
 * by identity.
 */
public interface PassportEnvironment {
    int getInteger();
}
