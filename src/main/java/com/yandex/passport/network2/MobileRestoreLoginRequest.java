/*
 * Builds the form request for mobile login restoration. apply sends the track id and the first and
 * last names. It then adds two constant flags, so every request built here allows neophonish and
 * social accounts.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MobileRestoreLoginRequest extends Lambda implements Function1 {
    public final String $trackId;
    public final String $firstName;
    public final String $lastName;

    public MobileRestoreLoginRequest(String trackId, String firstName, String lastName) {
        super(1);
        this.$trackId = trackId;
        this.$firstName = firstName;
        this.$lastName = lastName;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        Intrinsics.checkNotNullParameter(formRequestBuilder, "$receiver");
        formRequestBuilder.addPath("/1/bundle/mobile/restore_login/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
        // These flags are fixed to "true" and do not depend on the constructor arguments.
        formRequestBuilder.addFormField("allow_neophonish", "true");
        formRequestBuilder.addFormField("allow_social", "true");
    }
}
