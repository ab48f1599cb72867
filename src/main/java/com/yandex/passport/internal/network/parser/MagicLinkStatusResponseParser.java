/*
 * Adapts parseMagicLinkStatusResponse into a Function1 from Response to MagicLinkResult. The
 * constructor captures the parser, and invoke null-checks the response and returns the parser's
 * result.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.MagicLinkResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MagicLinkStatusResponseParser extends Lambda<MagicLinkResult> implements Function1<Response, MagicLinkResult> {
    /**
     * The parser that each invoke call forwards to; it is fixed for the object's lifetime.
     */
    public final ResponseParser receiver;

    @Override
    public final MagicLinkResult invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseMagicLinkStatusResponse(d0Var);
        } catch (Exception e) {
            // Failures go out through BackendClient.sneakyThrow, because invoke cannot declare
            // checked exceptions.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public MagicLinkStatusResponseParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
