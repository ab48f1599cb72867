package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.ApiResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s.d0;

/**
 * login precedes password in both the constructor and the fetchAuthResultWithCaptcha call. Both
 * are Strings, so a swap would still compile.
 */
public final class AuthResponseFetcher extends Lambda implements Function1<d0, ApiResult> {
    public final BackendClient api;
    public final String password;
    public final String login;

    @Override
    public final ApiResult invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "it");
        return BackendClient.getBackendParser(this.api).fetchAuthResultWithCaptcha(d0Var, this.login, this.password);
    }

    public AuthResponseFetcher(BackendClient api, String login, String password) {
        super(1);
        this.api = api;
        this.login = login;
        this.password = password;
    }
}
