/*
 * Fills a form request to the auth url path so that a web page can sign in as the master token's
 * account. The master token authorizes the request in a header, and the return url is sent as
 * retpath. invoke casts its argument to FormRequestBuilder and runs apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import outline.shared.request.util.RequestOutlines;

/**
 * Starts a track with which a web page signs in as the account of the master token.
 */
public final class WebAuthParams extends Lambda implements Function1 {
    public final String $masterTokenValue;
    public final String $returnUrl;
    public final String $language;

    public WebAuthParams(String masterTokenValue, String returnUrl, String language) {
        super(1);
        this.$masterTokenValue = masterTokenValue;
        this.$returnUrl = returnUrl;
        this.$language = language;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/auth/url/");
        // The authorization header is "OAuth " plus the master token. No client id or secret is
        // sent with this request.
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$masterTokenValue, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("retpath", this.$returnUrl);
        formRequestBuilder.addFormField("yandexuid", this.$language);
    }
}
