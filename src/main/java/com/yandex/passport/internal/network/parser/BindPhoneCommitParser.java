/*
 * Checks a Response through ResponseParser.checkErrorsAndObject and returns Unit, exposed as a
 * Kotlin Function1 through the shared INSTANCE. invoke delegates to handleResponse, where any
 * exception is handed to BackendClient.sneakyThrow and the result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class BindPhoneCommitParser extends Lambda<Unit> implements Function1<Response, Unit> {
    public static final BindPhoneCommitParser INSTANCE = new BindPhoneCommitParser();

    public BindPhoneCommitParser() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(Response response) {
        handleResponse(response);
        // Function1<Response, Unit> must return a value, so Unit.INSTANCE is returned once the
        // check completes without throwing.
        return Unit.INSTANCE;
    }

    public final void handleResponse(Response response) {
        try {
        ResponseParser.checkErrorsAndObject(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
