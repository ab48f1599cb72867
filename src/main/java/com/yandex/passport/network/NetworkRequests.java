package com.yandex.passport.network;

import q.k_2;
import q.n.a.l_2;
import q.n.b.i;

import s.z;

public final class NetworkRequests {
    public static final NetworkRequests INSTANCE = new NetworkRequests();

    /**
     * block configures a fresh builder that is discarded after build. No method is set here,
     * unlike createForm, which always posts.
     */
    public static final z create(String baseUrl, l_2<? super RequestBuilder, k_2> block) {
        i.e(baseUrl, "baseUrl");
        i.e(block, "block");
        RequestBuilder requestBuilder = new RequestBuilder(baseUrl);
        block.invoke(requestBuilder);
        return requestBuilder.build();
    }

    /**
     * Always a POST whose body holds the fields added in block.
     */
    public static final z createForm(String baseUrl, l_2<? super FormRequestBuilder, k_2> block) {
        i.e(baseUrl, "baseUrl");
        i.e(block, "block");
        FormRequestBuilder requestBuilder = new FormRequestBuilder(baseUrl);
        block.invoke(requestBuilder);
        return requestBuilder.build();
    }

    /**
     * Form fields added in block become multipart parts alongside any file parts.
     */
    public static final z createMultipart(String baseUrl, l_2<? super MultipartRequestBuilder, k_2> block) {
        i.e(baseUrl, "baseUrl");
        i.e(block, "block");
        MultipartRequestBuilder requestBuilder = new MultipartRequestBuilder(baseUrl);
        block.invoke(requestBuilder);
        return requestBuilder.build();
    }
}
