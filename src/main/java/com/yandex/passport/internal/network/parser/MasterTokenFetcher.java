/*
 * Function1 that extracts a MasterToken from a Response. It hands the response, together with the
 * AnalyticsEvent captured at construction, to fetchXToken on the parser from
 * BackendClient.getBackendParser(api).
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.analytics.AnalyticsEvents.AnalyticsEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class MasterTokenFetcher extends Lambda<MasterToken> implements Function1<Response, MasterToken> {
    public final BackendClient api;
    /**
     * An AnalyticsEvent, forwarded unchanged as fetchXToken's second argument on every invoke.
     */
    public final AnalyticsEvent credentials;

    @Override
    public final MasterToken invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "it");
        try {
        return BackendClient.getBackendParser(this.api).fetchXToken(d0Var, this.credentials);
        } catch (Exception e) {
            // sneakyThrow lets checked exceptions escape invoke.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public MasterTokenFetcher(BackendClient api, AnalyticsEvent credentials) {
        super(1);
        this.api = api;
        this.credentials = credentials;
    }
}
