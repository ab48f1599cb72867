/*
 * Fills a form request for a device code. apply sets the path and three form fields from the
 * constructor values, with no header and no query parameters; invoke only casts its argument and
 * delegates.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks for a device code and the user code to show, so that the device can be signed in from
 * another one.
 */
public final class ClientConfigParams extends Lambda implements Function1 {
    public final String $clientId;
    public final String $packageName;
    public final boolean $getToken;

    public ClientConfigParams(String clientId, String packageName, boolean getToken) {
        super(1);
        this.$clientId = clientId;
        this.$packageName = packageName;
        this.$getToken = getToken;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/device/code/");
        formRequestBuilder.addFormField("client_id", this.$clientId);
        // $packageName is the value sent as device_name.
        formRequestBuilder.addFormField("device_name", this.$packageName);
        // Boolean.toString turns the flag into the text true or false, so getToken set to true
        // sends force_new=true.
        formRequestBuilder.addFormField("force_new", Boolean.toString(this.$getToken));
    }
}
