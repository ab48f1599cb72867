/*
 * Fills a form request to the mobile auth password path. apply sets the path and writes the track
 * id, password, captcha key and answer and the password source as form fields. No header or
 * analytics are added; invoke casts its argument and calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Signs in with the password of the account that the track identifies.
 */
public final class PasswordParams extends Lambda implements Function1 {
    public final String $trackId;
    public final String $password;
    public final String $captchaKey;
    public final String $captchaValue;
    public final String $passwordSource;

    public PasswordParams(String trackId, String password, String captchaKey, String captchaValue, String passwordSource) {
        super(1);
        this.$trackId = trackId;
        this.$password = password;
        this.$captchaKey = captchaKey;
        this.$captchaValue = captchaValue;
        this.$passwordSource = passwordSource;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/password/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("password", this.$password);
        formRequestBuilder.addFormField("captcha_key", this.$captchaKey);
        // $captchaValue is sent as captcha_answer, paired with captcha_key; both fields are always
        // written, with whatever values were passed.
        formRequestBuilder.addFormField("captcha_answer", this.$captchaValue);
        formRequestBuilder.addFormField("password_source", this.$passwordSource);
    }
}
