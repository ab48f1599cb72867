/*
 * Builds the login-validation form request. apply sets the path and posts the track id and the
 * login, and invoke adapts the Function1 call to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValidateLoginRequest extends Lambda implements Function1 {
    public final String $login;
    public final String $trackId;

    /**
     * The arguments are positional in the order track id, login; both are Strings, so swapping
     * them still compiles.
     */
    public ValidateLoginRequest(String str, String str2) {
        super(1);
        this.$trackId = str;
        this.$login = str2;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/validate/login/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("login", this.$login);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
