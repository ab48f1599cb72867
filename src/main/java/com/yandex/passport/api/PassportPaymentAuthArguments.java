/*
 * Two strings read separately: the context id and the payment-auth URL.
 */
package com.yandex.passport.api;

/**
 * What a payment authorization needs: its context id and page.
 */
public interface PassportPaymentAuthArguments {
    String getPaymentAuthContextId();

    String getPaymentAuthUrl();
}
