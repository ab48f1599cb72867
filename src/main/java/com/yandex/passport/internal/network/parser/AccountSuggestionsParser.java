/*
 * Turns an HTTP response into the AccountsList of suggested accounts. It uses the instance method
 * of the responseParser it was built with, not a static helper.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads the existing accounts suggested for a name and phone.
 */
public final class AccountSuggestionsParser extends Lambda<AccountsList> implements Function1<Response, AccountsList> {
    public final ResponseParser responseParser;

    public AccountSuggestionsParser(ResponseParser responseParser) {
        super(1);
        this.responseParser = responseParser;
    }

    @Override
    public AccountsList invoke(Response response) {
        try {
            return this.responseParser.parseAccountList(response);
        } catch (Exception e) {
            // invoke, as a Function1 override, can declare no checked exception, so a failure of
            // parseAccountList leaves through BackendClient.sneakyThrow.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
