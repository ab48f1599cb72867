/*
 * Reads a String token from the response through responseParser.parseGrantToken. The only state
 * the parser keeps is the responseParser passed to its constructor.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads the client token issued for a master token.
 */
public final class ClientTokenResponseParser extends Lambda<String> implements Function1<Response, String> {
    public final ResponseParser responseParser;

    public ClientTokenResponseParser(ResponseParser responseParser) {
        super(1);
        this.responseParser = responseParser;
    }

    @Override
    public String invoke(Response response) {
        try {
            return this.responseParser.parseGrantToken(response);
        } catch (Exception e) {
            // A failure of parseGrantToken cannot be declared by invoke, so it is thrown as
            // whatever BackendClient.sneakyThrow returns.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
