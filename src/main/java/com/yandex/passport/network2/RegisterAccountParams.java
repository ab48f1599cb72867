/*
 * Fills a form request that completes a neo-phonish account on a track with a login, a password
 * and names. The master token authorizes the request through a header. The one language argument
 * is sent twice: as the accept-language header and as the display_language field. invoke casts its
 * argument to FormRequestBuilder and runs apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import outline.shared.request.util.RequestOutlines;

/**
 * Completes a neo-phonish account with a login and a password.
 */
public final class RegisterAccountParams extends Lambda implements Function1 {
    public final String $language;
    public final String $masterTokenValue;
    public final String $trackId;
    public final String $login;
    public final String $password;
    public final String $firstName;
    public final String $lastName;

    public RegisterAccountParams(String language, String masterTokenValue, String trackId, String login, String password, String firstName, String lastName) {
        super(1);
        this.$language = language;
        this.$masterTokenValue = masterTokenValue;
        this.$trackId = trackId;
        this.$login = login;
        this.$password = password;
        this.$firstName = firstName;
        this.$lastName = lastName;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/complete/commit_neophonish/");
        formRequestBuilder.addHeader("Ya-Client-Accept-Language", this.$language);
        // Builds the header value as "OAuth " followed by the master token, so token abc gives
        // "OAuth abc", and sets it on the builder under the consumer authorization header.
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$masterTokenValue, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        // Reuses the language passed in, so one argument drives both the header above and this
        // field.
        formRequestBuilder.addFormField("display_language", this.$language);
        formRequestBuilder.addFormField("login", this.$login);
        formRequestBuilder.addFormField("password", this.$password);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
    }
}
