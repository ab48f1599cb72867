package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * Forwards each response to parseExternalApplicationPermissionsResponse on the ResponseParser
 * passed to the constructor. The name string given to super must name the same method.
 */
public final class ExternalPermissionsResponseParser extends FunctionReferenceImpl implements Function1<d0, ExternalApplicationPermissionsResult> {
    @Override
    public final ExternalApplicationPermissionsResult invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseExternalApplicationPermissionsResponse(d0Var);
    }

    public ExternalPermissionsResponseParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseExternalApplicationPermissionsResponse", "parseExternalApplicationPermissionsResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/ExternalApplicationPermissionsResult;", 0);
    }
}
