/*
 * Two constants: auto-login needs exactly one account, or accepts several.
 */
package com.yandex.passport.api;

/**
 * Which stored accounts auto-login may choose from.
 */
public enum PassportAutoLoginMode {
    EXACTLY_ONE_ACCOUNT,
    ONE_OR_MORE_ACCOUNT
}
