/*
 * Fills a plain request, not a form, for the short account info of a master token. It sets the
 * path, the authorization header and an If-None-Match header that carries the last ETag. invoke
 * casts its argument to RequestBuilder, so only plain builder methods are used.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the account of the master token. With the ETag of the last answer the server may answer 304
 * when nothing changed.
 */
public final class UserInfoParams extends Lambda implements Function1 {
    public final String $masterTokenValue;
    public final String $eTag;

    public UserInfoParams(String masterTokenValue, String eTag) {
        super(1);
        this.$masterTokenValue = masterTokenValue;
        this.$eTag = eTag;
    }

    @Override
    public Object invoke(Object obj) {
        apply((RequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(RequestBuilder requestBuilder) {
        requestBuilder.addPath("/1/bundle/account/short_info/");
        // The value is built by string concatenation, so a null token gives the text "OAuth null".
        requestBuilder.addHeader("Ya-Consumer-Authorization", "OAuth " + this.$masterTokenValue);
        requestBuilder.addHeader("If-None-Match", this.$eTag);
    }
}
