/*
 * Takes no arguments, so every instance carries the same fixed message.
 */
package com.yandex.passport.api.exception;

/**
 * The account was synced too often in the allowed period.
 */
public class PassportSyncLimitExceededException extends PassportException {
    public PassportSyncLimitExceededException() {
        super("Sync limit exceeded");
    }
}
