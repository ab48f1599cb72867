/*
 * Adapts a ResponseParser into a Kotlin one-argument function that turns an okhttp Response into
 * AuthMethodsInfo by calling parseAuthMethods on the held parser. Any exception raised while
 * parsing is passed to BackendClient.sneakyThrow, and the value it returns is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class AuthorizationStartParser extends Lambda<AuthMethodsInfo> implements Function1<Response, AuthMethodsInfo> {
    public final ResponseParser receiver;

    public AuthorizationStartParser(ResponseParser responseParser) {
        // Passes arity 1 to the Kotlin Lambda base, matching the single Response argument of
        // invoke.
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public final AuthMethodsInfo invoke(Response response) {
        try {
        return ((ResponseParser) this.receiver).parseAuthMethods(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
