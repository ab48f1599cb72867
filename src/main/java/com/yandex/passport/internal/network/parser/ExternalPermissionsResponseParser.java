package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;

import q.n.a.l_2;
import q.n.b.h;
import q.n.b.i;

import s.d0;

/**
 * Forwards each response to parseExternalApplicationPermissionsResponse on the ResponseParser
 * passed to the constructor. The name string given to super must name the same method.
 */
public final class ExternalPermissionsResponseParser extends h implements l_2<d0, ExternalApplicationPermissionsResult> {
    @Override
    public final ExternalApplicationPermissionsResult invoke(d0 d0Var) {
        i.e(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseExternalApplicationPermissionsResponse(d0Var);
    }

    public ExternalPermissionsResponseParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseExternalApplicationPermissionsResponse", "parseExternalApplicationPermissionsResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/ExternalApplicationPermissionsResult;", 0);
    }
}
