/*
 * Parses a Response into an ApiResult with parsePrimaryResult, adding the token captured at
 * construction as the second argument. The backend parser comes from backendClient at each invoke,
 * not from a field. Exceptions raised while parsing go through BackendClient.sneakyThrow, and its
 * result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.ApiResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class TokenRequestMapper extends Lambda<ApiResult> implements Function1<Response, ApiResult> {
    public final BackendClient backendClient;

    public final String token;

    public TokenRequestMapper(BackendClient backendClient, String str) {
        super(1);
        this.backendClient = backendClient;
        this.token = str;
    }

    @Override // Function1
    public final ApiResult invoke(Response response) {
        try {
        return BackendClient.getBackendParser(this.backendClient).parsePrimaryResult(response, this.token);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
