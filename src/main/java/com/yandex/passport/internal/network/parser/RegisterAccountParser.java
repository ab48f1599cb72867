/*
 * Checks the status with ResponseParser.verifyOkStatus and returns Unit when it passes. With no
 * fields, the single INSTANCE serves every request.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Checks the answer to the completion of a neo-phonish account; it carries nothing else.
 */
public final class RegisterAccountParser extends Lambda<Unit> implements Function1<Response, Unit> {
    public static final RegisterAccountParser INSTANCE = new RegisterAccountParser();

    public RegisterAccountParser() {
        super(1);
    }

    @Override
    public Unit invoke(Response response) {
        try {
            ResponseParser.verifyOkStatus(response);
            return Unit.INSTANCE;
        } catch (Exception e) {
            // A rejected status leaves through BackendClient.sneakyThrow, since invoke, overriding
            // Function1, can declare no checked exception.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
