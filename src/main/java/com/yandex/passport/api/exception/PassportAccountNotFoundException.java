package com.yandex.passport.api.exception;

import com.yandex.passport.api.PassportUid;

/**
 * Account not present on the device.
 * <p>
 * Thrown when we could not find the user by his username or UID.
 */
public class PassportAccountNotFoundException extends PassportException {

    /**
     * The name is quoted into the message as given; a null name prints as 'null'.
     */
    public PassportAccountNotFoundException(String accountName) {
        super("There is no account with name '" + accountName + "'");
    }

    /**
     * The uid appears in the message through its own toString.
     */
    public PassportAccountNotFoundException(PassportUid uid) {
        super("There is no account with uid " + uid);
    }
}
