/*
 * Immutable bundle of the four results of one sign-in or registration, each set once by a
 * constructor.
 */
package com.yandex.passport.internal.arguments;

import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.UserInfo;
import com.yandex.passport.internal.MasterToken;

/**
 * The result of a sign-in or a registration: the account's master token, its user info, the
 * client token issued with it (null when none was) and the payment arguments when the server asks
 * for a payment confirmation (null otherwise).
 */
public final class ApiResult {
    public final MasterToken masterToken;
    public final UserInfo userInfo;
    public final AccessToken clientToken;
    /**
     * Null unless the server asked for a payment confirmation; callers must check it before use.
     */
    public final PaymentAuthArguments paymentAuthArguments;

    public ApiResult(MasterToken masterToken, UserInfo userInfo, AccessToken clientToken, PaymentAuthArguments paymentAuthArguments) {
        this.masterToken = masterToken;
        this.userInfo = userInfo;
        this.clientToken = clientToken;
        this.paymentAuthArguments = paymentAuthArguments;
    }

    /**
     * For results with no payment step; the same as passing null as paymentAuthArguments.
     */
    public ApiResult(MasterToken masterToken, UserInfo userInfo, AccessToken clientToken) {
        this(masterToken, userInfo, clientToken, null);
    }

    public final MasterToken getMasterToken() {
        return masterToken;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final AccessToken getClientToken() {
        return clientToken;
    }

    public final PaymentAuthArguments getPaymentAuthArguments() {
        return paymentAuthArguments;
    }
}
