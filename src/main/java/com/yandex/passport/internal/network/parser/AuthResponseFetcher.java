/*
 * Adapts a backend HTTP response into an ApiResult. invoke passes the response to
 * fetchAuthResultWithCaptcha on the parser from BackendClient.getBackendParser(api), along with
 * the login and password fixed at construction, and returns that result.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.ApiResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class AuthResponseFetcher extends Lambda<ApiResult> implements Function1<Response, ApiResult> {
    public final BackendClient api;
    public final String password;
    public final String login;

    @Override
    public final ApiResult invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "it");
        try {
        return BackendClient.getBackendParser(this.api).fetchAuthResultWithCaptcha(d0Var, this.login, this.password);
        } catch (Exception e) {
            // Function1.invoke declares no checked exceptions, so any failure goes through
            // BackendClient.sneakyThrow, and whatever that returns is thrown.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public AuthResponseFetcher(BackendClient api, String login, String password) {
        super(1);
        this.api = api;
        this.login = login;
        this.password = password;
    }
}
