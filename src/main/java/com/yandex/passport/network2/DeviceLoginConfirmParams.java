/*
 * Fills a form request to the check path for a device user code. apply sets the path, authorizes
 * with the master token and writes the user code, client id and language as form fields. Its
 * fields match DeviceCodeConfirmParams exactly, so both can be built from the same four values.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import outline.shared.request.util.RequestOutlines;

/**
 * Checks the user code that a device shows before its sign-in is confirmed with the account of the
 * master token.
 */
public final class DeviceLoginConfirmParams extends Lambda implements Function1 {
    public final String $masterTokenValue;
    public final String $userCode;
    public final String $clientId;
    public final String $language;

    public DeviceLoginConfirmParams(String masterTokenValue, String userCode, String clientId, String language) {
        super(1);
        this.$masterTokenValue = masterTokenValue;
        this.$userCode = userCode;
        this.$clientId = clientId;
        this.$language = language;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/device/code/check/");
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$masterTokenValue, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("user_code", this.$userCode);
        formRequestBuilder.addFormField("client_id", this.$clientId);
        // The language goes out under its own name here, unlike ConfigParams, where the field
        // named $language is sent as device_id.
        formRequestBuilder.addFormField("language", this.$language);
    }
}
