/*
 * Entry points that create a builder for baseUrl, let the caller's block configure it, and return
 * the built Request; the builder stays local to the call. The three variants differ only in
 * builder type, and so in the request's method and body.
 */
package com.yandex.passport.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

public final class NetworkRequests {
    public static final NetworkRequests INSTANCE = new NetworkRequests();

    public static final Request create(String baseUrl, Function1<? super RequestBuilder, Unit> block) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(block, "block");
        RequestBuilder requestBuilder = new RequestBuilder(baseUrl);
        block.invoke(requestBuilder);
        // RequestBuilder sets no method, so OkHttp's default GET applies.
        return requestBuilder.build();
    }

    public static final Request createForm(String baseUrl, Function1<? super FormRequestBuilder, Unit> block) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(block, "block");
        FormRequestBuilder requestBuilder = new FormRequestBuilder(baseUrl);
        block.invoke(requestBuilder);
        // FormRequestBuilder.build makes this a POST with a URL-encoded body. createMultipart
        // reaches the same build but with a multipart body.
        return requestBuilder.build();
    }

    public static final Request createMultipart(String baseUrl, Function1<? super MultipartRequestBuilder, Unit> block) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(block, "block");
        MultipartRequestBuilder requestBuilder = new MultipartRequestBuilder(baseUrl);
        block.invoke(requestBuilder);
        return requestBuilder.build();
    }
}
