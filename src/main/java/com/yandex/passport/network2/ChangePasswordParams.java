/*
 * Fills a form request that posts a secret for a track. invoke casts its argument and calls apply,
 * which sets the path, adds the analytics map as query parameters, authorizes with the master
 * token and writes three form fields. The five values are captured in the constructor without
 * checks.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import outline.shared.request.util.RequestOutlines;

/**
 * Sends a secret for the track on behalf of the account of the master token.
 */
public final class ChangePasswordParams extends Lambda implements Function1 {
    public final String $masterTokenValue;
    public final Map<String, String> $analyticalData;
    public final String $trackId;
    public final String $language;
    public final String $secret;

    public ChangePasswordParams(String masterTokenValue, Map<String, String> analyticalData, String trackId, String language, String secret) {
        super(1);
        this.$masterTokenValue = masterTokenValue;
        this.$analyticalData = analyticalData;
        this.$trackId = trackId;
        this.$language = language;
        this.$secret = secret;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/account/secret/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$masterTokenValue, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        // The value held in $language is what goes out under the field name device_id.
        formRequestBuilder.addFormField("device_id", this.$language);
        // The secret is written as given, as the last form field.
        formRequestBuilder.addFormField("secret", this.$secret);
    }
}
