/*
 * Implemented by ClientToken, which takes both values from the application.
 */
package com.yandex.passport.internal;

/**
 * An OAuth client id and secret, sent to the server as given.
 */
public interface ClientCredentials {
    String getClientId();

    String getClientSecret();
}
