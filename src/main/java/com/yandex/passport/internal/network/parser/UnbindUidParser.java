/*
 * Returns the Boolean that responseParser.checkAuthRequired gives, the same check
 * CodeChallengeParser makes. The responseParser set at construction is its only state.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Checks the answer to the push unsubscription of an account; true when the server took it.
 */
public final class UnbindUidParser extends Lambda<Boolean> implements Function1<Response, Boolean> {
    public final ResponseParser responseParser;

    public UnbindUidParser(ResponseParser responseParser) {
        super(1);
        this.responseParser = responseParser;
    }

    @Override
    public Boolean invoke(Response response) {
        try {
            return this.responseParser.checkAuthRequired(response);
        } catch (Exception e) {
            // Any failure of checkAuthRequired is thrown as what BackendClient.sneakyThrow
            // returns, since invoke can declare no checked exception.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
