/*
 * Exposes only the raw token string, through getValue.
 */
package com.yandex.passport.api;

/**
 * An OAuth token of an account for this application.
 */
public interface PassportToken {
    String getValue();
}
