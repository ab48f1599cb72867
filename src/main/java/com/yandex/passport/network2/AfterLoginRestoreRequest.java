/*
 * Builds the form request for the after-login restore endpoint. A caller passes an instance to
 * code that supplies a FormRequestBuilder; invoke forwards that builder to apply, which sets the
 * path and adds the four captured strings as form fields.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AfterLoginRestoreRequest extends Lambda implements Function1 {
    public final String $firstName;
    public final String $lastName;
    public final String $trackId;
    public final String $uid;

    /**
     * The arguments are positional in the order track id, uid, first name, last name. Since all
     * four are Strings, swapping two still compiles but sends each value under the wrong field
     * name.
     */
    public AfterLoginRestoreRequest(String str, String str2, String str3, String str4) {
        super(1);
        this.$trackId = str;
        this.$uid = str2;
        this.$firstName = str3;
        this.$lastName = str4;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/after_login_restore/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("uid", this.$uid);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
    }

    /**
     * Function1 entry point. The cast throws ClassCastException for any argument that is not a
     * FormRequestBuilder, and Unit.INSTANCE is returned because apply produces no value.
     */
    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
