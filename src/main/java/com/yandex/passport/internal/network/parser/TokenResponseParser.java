/*
 * Adapts parseTokenResponse, rather than parseMasterTokenResponse, into a Function1 from Response
 * to MasterToken. The parser is captured once, and each invoke delegates to it.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class TokenResponseParser extends Lambda<MasterToken> implements Function1<Response, MasterToken> {
    public final ResponseParser receiver;

    @Override
    public final MasterToken invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseTokenResponse(d0Var);
        } catch (Exception e) {
            // Exceptions are routed through BackendClient.sneakyThrow, because Function1.invoke
            // has no throws clause.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public TokenResponseParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
