/*
 * Converts a Response into an ApiResult by calling parsePrimaryResultWithValues with the two
 * strings captured at construction, value first and secondValue second. The backend parser is read
 * from backendClient on each call rather than stored. Parsing exceptions go to
 * BackendClient.sneakyThrow, and its result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.ApiResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class TwoArgRequestMapperC extends Lambda<ApiResult> implements Function1<Response, ApiResult> {
    public final BackendClient backendClient;

    public final String value;

    public final String secondValue;

    public TwoArgRequestMapperC(BackendClient backendClient, String str, String str2) {
        super(1);
        this.backendClient = backendClient;
        // The constructor's argument order is the order forwarded to the parse call, so swapping
        // str and str2 swaps them there.
        this.value = str;
        this.secondValue = str2;
    }

    @Override // Function1
    public final ApiResult invoke(Response response) {
        try {
        return BackendClient.getBackendParser(this.backendClient).parsePrimaryResultWithValues(response, this.value, this.secondValue);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
