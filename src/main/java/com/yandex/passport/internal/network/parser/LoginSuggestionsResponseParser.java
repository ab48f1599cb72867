/*
 * Stateless Function1 that parses a Response into a list of login suggestions through the static
 * ResponseParser.parseLoginSuggestionsResponse. Because it holds no fields, the single shared
 * INSTANCE suffices.
 */
package com.yandex.passport.internal.network.parser;

import java.util.List;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class LoginSuggestionsResponseParser extends Lambda<List<String>> implements Function1<Response, List<String>> {
    public static final LoginSuggestionsResponseParser INSTANCE = new LoginSuggestionsResponseParser();

    @Override
    public final List<String> invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ResponseParser.parseLoginSuggestionsResponse(d0Var);
        } catch (Exception e) {
            // Parser exceptions are passed to BackendClient.sneakyThrow so they can escape invoke,
            // which declares no checked exceptions.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public LoginSuggestionsResponseParser() {
        super(1);
    }
}
