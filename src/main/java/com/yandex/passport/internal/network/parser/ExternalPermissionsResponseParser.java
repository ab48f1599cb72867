/*
 * Function adapter from an HTTP Response to a ConfirmRequest. invoke null-checks the response and
 * forwards it to parseExternalApplicationPermissionsResponse on the captured ResponseParser,
 * returning that result unchanged.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.ConfirmRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class ExternalPermissionsResponseParser extends Lambda<ConfirmRequest> implements Function1<Response, ConfirmRequest> {
    /**
     * The parser that every invoke delegates to; it is set once in the constructor.
     */
    public final ResponseParser receiver;

    @Override
    public final ConfirmRequest invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseExternalApplicationPermissionsResponse(d0Var);
        } catch (Exception e) {
            // Any exception is routed through BackendClient.sneakyThrow, because Function1.invoke
            // declares none.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public ExternalPermissionsResponseParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
