/*
 * Turns a Response into a JwtToken by delegating each invoke to parseJwtToken on the stored
 * ResponseParser, so that this parser method can be passed as a Function1.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class JwtTokenResponseParser extends Lambda<JwtToken> implements Function1<Response, JwtToken> {
    public final ResponseParser receiver;

    @Override
    public final JwtToken invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseJwtToken(d0Var);
        } catch (Exception e) {
            // BackendClient.sneakyThrow carries parser exceptions out of invoke, which can declare
            // no checked ones.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public JwtTokenResponseParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
