/*
 * Fills a form request to the mailish password path. apply sets the path, adds analytics as query
 * parameters and sends the master client credentials, the e-mail and the password as form fields.
 * Values are taken as given by the constructor; nothing here trims or checks them.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Signs in to a mail account of another provider by its e-mail and password.
 */
public final class EmailLoginParams extends Lambda implements Function1 {
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final String $password;
    public final String $email;
    public final Map<String, String> $analyticalData;

    /**
     * The constructor takes password before email, the reverse of the order apply writes them in;
     * both are Strings, so swapped arguments compile without complaint.
     */
    public EmailLoginParams(String masterClientId, String masterClientSecret, String password, String email, Map<String, String> analyticalData) {
        super(1);
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$password = password;
        this.$email = email;
        this.$analyticalData = analyticalData;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/mailish/password/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("email", this.$email);
        formRequestBuilder.addFormField("password", this.$password);
    }
}
