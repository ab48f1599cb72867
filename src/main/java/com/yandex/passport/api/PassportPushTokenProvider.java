/*
 * getToken may throw IOException, so a token request can end without a value.
 */
package com.yandex.passport.api;

import java.io.IOException;

/**
 * Gives the library the device's push token for a sender, for the accounts' push subscriptions.
 */
public interface PassportPushTokenProvider {
    String getToken(String senderId) throws IOException;
}
