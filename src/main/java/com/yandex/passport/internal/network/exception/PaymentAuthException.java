/*
 * Wraps the bundle that the server's payment request came in, under a fixed message, and turns it
 * into PaymentAuthArguments when asked.
 */
package com.yandex.passport.internal.network.exception;

import android.os.Bundle;

import com.yandex.passport.internal.arguments.PaymentAuthArguments;

/**
 * The sign-in server asks to confirm a payment first; the bundle holds the payment arguments, or
 * nothing when the server sent none.
 */
public class PaymentAuthException extends Exception {
    public final Bundle bundle;

    public PaymentAuthException(Bundle bundle) {
        super("payment auth required");
        this.bundle = bundle;
    }

    public final PaymentAuthArguments getArguments() {
        // Parses the bundle again on every call through the companion's fromBundle. getAuthError
        // goes through here too, so both methods read the same bundle in the same way.
        return PaymentAuthArguments.Companion.fromBundle(bundle);
    }

    /**
     * The payment to confirm, as the login result carries it.
     */
    public final PaymentAuthArguments getAuthError() {
        return getArguments();
    }
}
