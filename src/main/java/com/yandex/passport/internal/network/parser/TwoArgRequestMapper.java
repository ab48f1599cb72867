/*
 * Parses a Response into an ApiResult with fetchAuthResultWithCaptcha, forwarding value and then
 * secondValue, both captured at construction. The backend parser is fetched from backendClient on
 * each invoke. Exceptions go through BackendClient.sneakyThrow, and its result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.arguments.ApiResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class TwoArgRequestMapper extends Lambda<ApiResult> implements Function1<Response, ApiResult> {
    public final BackendClient backendClient;

    public final String value;

    public final String secondValue;

    public TwoArgRequestMapper(BackendClient backendClient, String str, String str2) {
        super(1);
        this.backendClient = backendClient;
        // str becomes the first extra argument of the parse call and str2 the second, so their
        // order at construction decides what the parser receives.
        this.value = str;
        this.secondValue = str2;
    }

    @Override // Function1
    public final ApiResult invoke(Response response) {
        try {
        return BackendClient.getBackendParser(this.backendClient).fetchAuthResultWithCaptcha(response, this.value, this.secondValue);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
