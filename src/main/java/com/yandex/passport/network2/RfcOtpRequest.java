/*
 * Builds the rfc_otp form request for mobile auth. apply sets the path and posts the track id, the
 * one-time code and the captcha answer, while invoke casts its argument to FormRequestBuilder and
 * calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RfcOtpRequest extends Lambda implements Function1 {
    public final String $captchaAnswer;
    public final String $rfcOtp;
    public final String $trackId;

    /**
     * The arguments are positional in the order track id, OTP, captcha answer.
     */
    public RfcOtpRequest(String str, String str2, String str3) {
        super(1);
        this.$trackId = str;
        this.$rfcOtp = str2;
        this.$captchaAnswer = str3;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/rfc_otp/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("rfc_otp", this.$rfcOtp);
        // The captcha answer is sent in the same request as the OTP and is passed to addFormField
        // without any null check.
        formRequestBuilder.addFormField("captcha_answer", this.$captchaAnswer);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
