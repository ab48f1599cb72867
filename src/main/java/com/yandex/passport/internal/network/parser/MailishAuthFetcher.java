package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.ApiResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s.d0;

/**
 * Same body as AuthResponseFetcher. login precedes password in both places, and since both are
 * Strings a swap would still compile.
 */
public final class MailishAuthFetcher extends Lambda implements Function1<d0, ApiResult> {
    public final BackendClient api;
    public final String password;
    public final String login;

    @Override
    public final ApiResult invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "it");
        return BackendClient.getBackendParser(this.api).fetchAuthResultWithCaptcha(d0Var, this.login, this.password);
    }

    public MailishAuthFetcher(BackendClient api, String login, String password) {
        super(1);
        this.api = api;
        this.login = login;
        this.password = password;
    }
}
