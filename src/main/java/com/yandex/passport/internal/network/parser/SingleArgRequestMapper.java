/*
 * Parses a Response into an ApiResult with parseSecondaryResult, supplying the token captured at
 * construction as the second argument. The backend parser is fetched from backendClient on each
 * invoke rather than stored, so every call uses whatever the client returns at that moment.
 * Exceptions pass through BackendClient.sneakyThrow and are thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.ApiResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class SingleArgRequestMapper extends Lambda<ApiResult> implements Function1<Response, ApiResult> {
    public final BackendClient backendClient;

    public final String token;

    public SingleArgRequestMapper(BackendClient backendClient, String str) {
        super(1);
        this.backendClient = backendClient;
        this.token = str;
    }

    @Override // Function1
    public final ApiResult invoke(Response response) {
        try {
        return BackendClient.getBackendParser(this.backendClient).parseSecondaryResult(response, this.token);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
