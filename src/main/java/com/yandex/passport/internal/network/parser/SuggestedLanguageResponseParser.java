package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * Forwards to parseSuggestedLanguageResponse on the constructor's ResponseParser and returns its
 * String unchanged.
 */
public final class SuggestedLanguageResponseParser extends FunctionReferenceImpl implements Function1<d0, String> {
    @Override
    public final String invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ((ResponseParser) this.receiver).parseSuggestedLanguageResponse(d0Var);
    }

    public SuggestedLanguageResponseParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseSuggestedLanguageResponse", "parseSuggestedLanguageResponse(Lokhttp3/Response;)Ljava/lang/String;", 0);
    }
}
