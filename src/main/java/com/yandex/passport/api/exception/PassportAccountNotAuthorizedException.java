package com.yandex.passport.api.exception;

import com.yandex.passport.internal.Uid;

/**
 * This exception is thrown when master token of the account is invalidated and the account
 * cannot be used as it is
 */
public class PassportAccountNotAuthorizedException extends PassportException {
    /**
     * This form leaves uid and environmentId at 0, so the fields cannot identify which account
     * lost its master token.
     */
    public PassportAccountNotAuthorizedException() {
        super("This account does not have a master token right now, it is possible the account was signed out.");
        this.uid = 0;
        this.environmentId = 0;
    }

    /**
     * uid must be non-null; its value and its environment's integer are copied into the public
     * fields.
     */
    public PassportAccountNotAuthorizedException(Uid uid) {
        super("Account " + uid.toString() + " does not have a master token right now, it is possible the account was signed out.");
        this.uid = uid.getValue();
        this.environmentId = uid.getEnvironment().getInteger();
    }

    public final long uid;
    public final int environmentId;
}
