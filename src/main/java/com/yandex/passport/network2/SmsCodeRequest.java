/*
 * Builds the SMS-code form request for mobile auth from a single track id, and invoke forwards the
 * builder to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SmsCodeRequest extends Lambda implements Function1 {
    public final String $trackId;

    public SmsCodeRequest(String str) {
        super(1);
        this.$trackId = str;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/sms_code/");
        // The track id is the only form field, so this request carries no token or header.
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
