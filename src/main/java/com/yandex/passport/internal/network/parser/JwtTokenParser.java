/*
 * Hands the response to responseParser.parseEmptyResult and returns the JwtToken it yields. That
 * responseParser is the parser's only state.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads the JSON web token that the whole body of the answer is.
 */
public final class JwtTokenParser extends Lambda<JwtToken> implements Function1<Response, JwtToken> {
    public final ResponseParser responseParser;

    public JwtTokenParser(ResponseParser responseParser) {
        super(1);
        this.responseParser = responseParser;
    }

    @Override
    public JwtToken invoke(Response response) {
        try {
            return this.responseParser.parseEmptyResult(response);
        } catch (Exception e) {
            // parseEmptyResult failures cannot be declared by invoke, an override of Function1, so
            // they leave as whatever BackendClient.sneakyThrow returns.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
