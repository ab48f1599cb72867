package com.yandex.passport.internal.network.parser;

import java.util.List;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * The target is static, so no receiver is passed to super, and one shared INSTANCE serves every
 * caller.
 */
public final class LoginSuggestionsResponseParser extends FunctionReferenceImpl implements Function1<d0, List<String>> {
    public static final LoginSuggestionsResponseParser INSTANCE = new LoginSuggestionsResponseParser();

    @Override
    public final List<String> invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ResponseParser.parseLoginSuggestionsResponse(d0Var);
    }

    public LoginSuggestionsResponseParser() {
        super(1, ResponseParser.class, "parseLoginSuggestionsResponse", "parseLoginSuggestionsResponse(Lokhttp3/Response;)Ljava/util/List;", 0);
    }
}
