package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.response.MagicLinkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * Forwards each response to parseMagicLinkStatusResponse on the ResponseParser passed to the
 * constructor, returning its result as is.
 */
public final class MagicLinkStatusResponseParser extends FunctionReferenceImpl implements Function1<d0, MagicLinkStatus> {
    @Override
    public final MagicLinkStatus invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseMagicLinkStatusResponse(d0Var);
    }

    public MagicLinkStatusResponseParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseMagicLinkStatusResponse", "parseMagicLinkStatusResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/MagicLinkStatus;", 0);
    }
}
