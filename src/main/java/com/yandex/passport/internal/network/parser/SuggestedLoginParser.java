/*
 * Passes the response to ResponseParser's static parseValidationErrors and returns its String, or
 * null. It holds no state, so one INSTANCE is shared.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads the first validation error of a login, or null when the login may be taken.
 */
public final class SuggestedLoginParser extends Lambda<String> implements Function1<Response, String> {
    public static final SuggestedLoginParser INSTANCE = new SuggestedLoginParser();

    public SuggestedLoginParser() {
        super(1);
    }

    @Override
    public String invoke(Response response) {
        try {
            return ResponseParser.parseValidationErrors(response);
        } catch (Exception e) {
            // Any failure of parseValidationErrors is thrown as what BackendClient.sneakyThrow
            // returns, since invoke may declare no checked exception.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
