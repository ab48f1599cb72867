/*
 * Builds the form request that commits a lite account completion. apply sets the path, language
 * header and OAuth consumer header, then adds the track, credentials and names. It also adds two
 * fixed fields, so every commit sent through it asks for phone validation and marks the EULA as
 * accepted.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class CommitLiteRequest extends Lambda implements Function1 {
    public final String $language;
    public final String $accessToken;
    public final String $trackId;
    public final String $login;
    public final String $password;
    public final String $firstName;
    public final String $lastName;

    public CommitLiteRequest(String language, String accessToken, String trackId, String login, String password, String firstName, String lastName) {
        super(1);
        this.$language = language;
        this.$accessToken = accessToken;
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
        // A null builder fails here with an exception, before any path, header or field is added.
        Intrinsics.checkNotNullParameter(formRequestBuilder, "$receiver");
        formRequestBuilder.addPath("/1/bundle/complete/commit_lite/");
        // $language is used twice: here as the accept-language header, and below as the
        // display_language form field.
        formRequestBuilder.addHeader("Ya-Client-Accept-Language", this.$language);
        // The helper is given an "OAuth " builder, the access token and the header name. With
        // token "t1" the header value would read "OAuth t1".
        RequestOutlines.appendAndAddHeader(new StringBuilder().append("OAuth "), this.$accessToken, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("display_language", this.$language);
        formRequestBuilder.addFormField("login", this.$login);
        formRequestBuilder.addFormField("password", this.$password);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
        // These two values are constants, not inputs. Callers cannot choose another validation
        // method or leave eula_accepted unset.
        formRequestBuilder.addFormField("validation_method", "phone");
        formRequestBuilder.addFormField("eula_accepted", "true");
    }
}
