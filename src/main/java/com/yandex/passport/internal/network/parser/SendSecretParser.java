/*
 * Runs responseParser.checkStatusErrors on the response and returns Unit if it passes. It is the
 * only status parser here that uses an instance method, so it holds that responseParser.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Checks the answer to a secret sent for a track; it carries nothing else.
 */
public final class SendSecretParser extends Lambda<Unit> implements Function1<Response, Unit> {
    public final ResponseParser responseParser;

    public SendSecretParser(ResponseParser responseParser) {
        super(1);
        this.responseParser = responseParser;
    }

    @Override
    public Unit invoke(Response response) {
        try {
            this.responseParser.checkStatusErrors(response);
            return Unit.INSTANCE;
        } catch (Exception e) {
            // Errors found by checkStatusErrors leave invoke through BackendClient.sneakyThrow,
            // because a Function1 override can declare no checked exception.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
