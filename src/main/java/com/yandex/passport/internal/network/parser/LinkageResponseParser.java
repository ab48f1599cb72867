package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.Linkage;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * Forwards each response to parseLinkageResponse on the ResponseParser supplied to the
 * constructor.
 */
public final class LinkageResponseParser extends FunctionReferenceImpl implements Function1<d0, Linkage> {
    @Override
    public final Linkage invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseLinkageResponse(d0Var);
    }

    public LinkageResponseParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseLinkageResponse", "parseLinkageResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/Linkage;", 0);
    }
}
