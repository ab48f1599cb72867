/*
 * Fills a form request that exchanges the task id of a finished social sign-in for a master token.
 * The client id, the secret and the task id go in the form body, and the analytical data goes into
 * the URL query. invoke casts its argument to FormRequestBuilder and delegates to apply, which
 * sets the path first.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges the task of a finished social sign-in for a master token.
 */
public final class SocialTaskParams extends Lambda implements Function1 {
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final String $socialTaskId;
    public final Map<String, String> $analyticalData;

    public SocialTaskParams(String masterClientId, String masterClientSecret, String socialTaskId, Map<String, String> analyticalData) {
        super(1);
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$socialTaskId = socialTaskId;
        this.$analyticalData = analyticalData;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/mailish/social_task/");
        // These are query parameters, not form fields, so the values end up in the URL while the
        // credentials stay in the body.
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("task_id", this.$socialTaskId);
    }
}
