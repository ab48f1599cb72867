/*
 * Builds the form request for login suggestions. apply sets the path and sends the track id, the
 * partial login, the language and the first and last names as form fields.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuggestLoginRequest extends Lambda implements Function1 {
    public final String $trackId;
    public final String $login;
    public final String $language;
    public final String $firstName;
    public final String $lastName;

    public SuggestLoginRequest(String trackId, String login, String language, String firstName, String lastName) {
        super(1);
        this.$trackId = trackId;
        this.$login = login;
        this.$language = language;
        this.$firstName = firstName;
        this.$lastName = lastName;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // The null check runs before the path is added, so a null builder leaves nothing
        // half-built.
        Intrinsics.checkNotNullParameter(formRequestBuilder, "$receiver");
        formRequestBuilder.addPath("/1/suggest/login/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("login", this.$login);
        // The language goes in a form field named "language", with no accept-language header.
        formRequestBuilder.addFormField("language", this.$language);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
    }
}
