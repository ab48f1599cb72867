/*
 * Converts a Response into an AuthResult by calling parseOAuthToken on the ResponseParser given at
 * construction, packaged as a Kotlin Function1. The parser sits in a final field, so one instance
 * always uses the same parser. Parsing exceptions pass through BackendClient.sneakyThrow, and its
 * result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.AuthResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class LoginSdkTokenParser extends Lambda<AuthResult> implements Function1<Response, AuthResult> {
    public final ResponseParser receiver;

    public LoginSdkTokenParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public final AuthResult invoke(Response response) {
        try {
        return ((ResponseParser) this.receiver).parseOAuthToken(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
