package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Bound to the constructor's parser. parseAuthMethods on that receiver maps the
 * authorization-start response to an AuthMethodsInfo.
 */
public final class AuthorizationStartParser extends FunctionReferenceImpl implements Function1<Response, AuthMethodsInfo> {
    public AuthorizationStartParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseAuthorizationStartResponse", "parseAuthorizationStartResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/AuthorizationStartResult;", 0);
    }

    @Override // Function1
    public final AuthMethodsInfo invoke(Response response) {
        return ((ResponseParser) this.receiver).parseAuthMethods(response);
    }
}
