package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.AuthResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Bound to the constructor's parser. parseOAuthToken on that receiver turns the login SDK token
 * response into an AuthResult.
 */
public final class LoginSdkTokenParser extends FunctionReferenceImpl implements Function1<Response, AuthResult> {
    public LoginSdkTokenParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseLoginSdkTokenResponse", "parseLoginSdkTokenResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/LoginSdkResult;", 0);
    }

    @Override // Function1
    public final AuthResult invoke(Response response) {
        return ((ResponseParser) this.receiver).parseOAuthToken(response);
    }
}
