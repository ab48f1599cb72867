/*
 * invoke takes no argument and yields AccountInfo. It builds an account-info request from the
 * master credentials' client id, the stored token and forceRefresh, then runs it through
 * BackendClient.executeSafely with AccountInfoResponseParser.INSTANCE as the response parser.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.authbyqr.AccountInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExperimentsFetcher extends Lambda<AccountInfo> implements Function0<AccountInfo> {
    public final BackendClient api;
    public final String token;
    public final boolean forceRefresh;

    @Override
    public final AccountInfo invoke() {
        BackendClient backendClient = this.api;

        return (AccountInfo) BackendClient.executeSafely(backendClient, BackendClient.getBackendRequester(backendClient).getAccountInfoRequest(BackendClient.getMasterCredentials(this.api).getClientId(), this.token, this.forceRefresh), AccountInfoResponseParser.INSTANCE);
    }

    public ExperimentsFetcher(BackendClient api, String token, boolean forceRefresh) {
        // Arity 0 matches Function0, and no request is built until invoke is called.
        super(0);
        this.api = api;
        this.token = token;
        this.forceRefresh = forceRefresh;
    }
}
