/*
 * Turns an HTTP response into AccountInfo by handing it to ResponseParser's static
 * parseDeviceCode. One shared INSTANCE is enough, because the parser keeps no state.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.authbyqr.AccountInfo;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads a device code and the user code to show.
 */
public final class AccountInfoResponseParser extends Lambda<AccountInfo> implements Function1<Response, AccountInfo> {
    public static final AccountInfoResponseParser INSTANCE = new AccountInfoResponseParser();

    public AccountInfoResponseParser() {
        // The 1 is the arity given to Kotlin's Lambda base: invoke takes one argument, the
        // response.
        super(1);
    }

    @Override
    public AccountInfo invoke(Response response) {
        try {
            return ResponseParser.parseDeviceCode(response);
        } catch (Exception e) {
            // invoke overrides Function1 and so may declare no checked exception. Any parse
            // failure is therefore thrown as whatever BackendClient.sneakyThrow returns.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
