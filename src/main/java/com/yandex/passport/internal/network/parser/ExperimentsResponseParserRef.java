package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.ExperimentsJsonContainer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * Forwards each response to parseExperimentsResponse on the ResponseParser passed to the
 * constructor. The name string given to super names that method.
 */
public final class ExperimentsResponseParserRef extends FunctionReferenceImpl implements Function1<d0, ExperimentsJsonContainer> {
    @Override
    public final ExperimentsJsonContainer invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseExperimentsResponse(d0Var);
    }

    public ExperimentsResponseParserRef(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseExperimentsResponse", "parseExperimentsResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/ExperimentsJsonContainer;", 0);
    }
}
