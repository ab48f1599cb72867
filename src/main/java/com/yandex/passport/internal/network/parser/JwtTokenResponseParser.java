package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * Forwards each response to parseJwtToken on the ResponseParser supplied to the constructor.
 */
public final class JwtTokenResponseParser extends FunctionReferenceImpl implements Function1<d0, JwtToken> {
    @Override
    public final JwtToken invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseJwtToken(d0Var);
    }

    public JwtTokenResponseParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseJwtToken", "parseJwtToken(Lokhttp3/Response;)Lcom/yandex/passport/internal/entities/JwtToken;", 0);
    }
}
