/*
 * Wraps a ResponseParser as a Kotlin Function1 so that its parseExperimentsResponse method can be
 * passed wherever a Response-to-ExperimentsJsonContainer function is expected. Each invoke call
 * delegates to the stored receiver.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.ExperimentsJsonContainer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class ExperimentsResponseParserRef extends Lambda<ExperimentsJsonContainer> implements Function1<Response, ExperimentsJsonContainer> {
    public final ResponseParser receiver;

    @Override
    public final ExperimentsJsonContainer invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseExperimentsResponse(d0Var);
        } catch (Exception e) {
            // Parser exceptions leave through BackendClient.sneakyThrow, because invoke cannot
            // declare checked ones.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public ExperimentsResponseParserRef(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
