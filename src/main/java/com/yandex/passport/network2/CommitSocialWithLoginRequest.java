/*
 * Builds the commit-social-with-login form request. It matches the plain commit-social request
 * except for the path and an extra login form field. The language goes into both a header and the
 * display_language field, the token becomes an OAuth consumer header, and validation_method is
 * fixed. invoke casts its argument to FormRequestBuilder and calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class CommitSocialWithLoginRequest extends Lambda implements Function1 {
    public final String $firstName;
    public final String $lastName;
    public final String $language;
    public final String $login;
    public final String $password;
    public final String $token;
    public final String $trackId;

    /**
     * The arguments are positional in the order language, token, track id, login, password, first
     * name, last name. Login and password are adjacent Strings, so swapping them at a call site
     * would not be caught by the compiler.
     */
    public CommitSocialWithLoginRequest(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        super(1);
        this.$language = str;
        this.$token = str2;
        this.$trackId = str3;
        this.$login = str4;
        this.$password = str5;
        this.$firstName = str6;
        this.$lastName = str7;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/complete/commit_social_with_login/");
        // $language is sent here as a header and again below as display_language.
        formRequestBuilder.addHeader("Ya-Client-Accept-Language", this.$language);
        // the helper appends the token and sets the OAuth header
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$token, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("display_language", this.$language);
        // The login field is the only form field this request adds beyond the plain commit-social
        // request.
        formRequestBuilder.addFormField("login", this.$login);
        formRequestBuilder.addFormField("password", this.$password);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
        // This is fixed to phone for every request; callers cannot choose another validation
        // method.
        formRequestBuilder.addFormField("validation_method", "phone");
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
