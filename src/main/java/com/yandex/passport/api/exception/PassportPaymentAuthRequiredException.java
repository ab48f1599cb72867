/*
 * Exception whose message is payment_auth.required and which copies the payment auth context id
 * and URL out of the given PaymentAuthArguments into public final fields when it is built.
 */
package com.yandex.passport.api.exception;

import com.yandex.passport.internal.arguments.PaymentAuthArguments;

public class PassportPaymentAuthRequiredException extends PassportRuntimeUnknownException {
    public final String paymentAuthContextId;
    public final String paymentAuthUrl;

    public PassportPaymentAuthRequiredException(PaymentAuthArguments arguments) {
        super("payment_auth.required");
        paymentAuthContextId = arguments.getPaymentAuthContextId();
        paymentAuthUrl = arguments.getPaymentAuthUrl();
    }
}
