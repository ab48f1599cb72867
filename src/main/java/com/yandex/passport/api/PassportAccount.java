/*
 * Exposes just two reads: the account's uid and its primary display name.
 */
package com.yandex.passport.api;

/**
 * An account stored on the device.
 */
public interface PassportAccount {
    PassportUid getUid();

    String getPrimaryDisplayName();
}
