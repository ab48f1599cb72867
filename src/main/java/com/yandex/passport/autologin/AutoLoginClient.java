package com.yandex.passport.autologin;

/**
 * The auto-login's connection to Google Play services, whose connection ConnectedLatchCallbacks
 * waits for. Nothing in the library builds one yet, so it holds no members of its own.
 */
public final class AutoLoginClient {
}
