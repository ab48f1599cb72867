/*
 * Four theme choices that the login properties' Builder.setTheme accepts.
 */
package com.yandex.passport.api;

public enum PassportTheme {
    LIGHT,
    DARK,
    LIGHT_CUSTOM,
    FOLLOW_SYSTEM
}
