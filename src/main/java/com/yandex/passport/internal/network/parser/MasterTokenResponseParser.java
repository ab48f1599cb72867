/*
 * Wraps a ResponseParser so that its parseMasterTokenResponse method can serve as a Function1 from
 * Response to MasterToken. invoke null-checks the response and returns the parser's result.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MasterTokenResponseParser extends Lambda<MasterToken> implements Function1<Response, MasterToken> {
    public final ResponseParser receiver;

    @Override
    public final MasterToken invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseMasterTokenResponse(d0Var);
        } catch (Exception e) {
            // Checked parser exceptions are thrown via BackendClient.sneakyThrow, because invoke
            // cannot declare them.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public MasterTokenResponseParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
