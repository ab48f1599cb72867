/*
 * Function1 wrapper that maps a Response to a Linkage by calling parseLinkageResponse on the
 * ResponseParser supplied at construction. It keeps no other state.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.Linkage;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class LinkageResponseParser extends Lambda<Linkage> implements Function1<Response, Linkage> {
    public final ResponseParser receiver;

    @Override
    public final Linkage invoke(Response d0Var) {
        // Rejects a null response before the parser sees it; the "p1" label only names the
        // parameter in the failure message.
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseLinkageResponse(d0Var);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }

    public LinkageResponseParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
