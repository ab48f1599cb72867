package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * Has the same target as MasterTokenResponseReader. Both forward to parseMasterTokenResponse on
 * the constructor's ResponseParser.
 */
public final class MasterTokenResponseParser extends FunctionReferenceImpl implements Function1<d0, MasterToken> {
    @Override
    public final MasterToken invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseMasterTokenResponse(d0Var);
    }

    public MasterTokenResponseParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseMasterTokenResponse", "parseMasterTokenResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }
}
