/*
 * Builds the commit-social form request. It sets the path and sends the language twice, once as
 * the accept-language header and once as the display_language form field. It also adds an OAuth
 * consumer header made from the token, then posts the track id, password, first and last name, and
 * a fixed validation_method. invoke adapts the Kotlin Function1 call to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class CommitSocialRequest extends Lambda implements Function1 {
    public final String $firstName;
    public final String $lastName;
    public final String $language;
    public final String $password;
    public final String $token;
    public final String $trackId;

    /**
     * The arguments are positional in the order language, token, track id, password, first name,
     * last name. This differs from the order in which the fields are declared, so check the call
     * sites when adding or reordering parameters.
     */
    public CommitSocialRequest(String str, String str2, String str3, String str4, String str5, String str6) {
        super(1);
        this.$language = str;
        this.$token = str2;
        this.$trackId = str3;
        this.$password = str4;
        this.$firstName = str5;
        this.$lastName = str6;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/complete/commit_social/");
        // The same $language value is reused below as display_language, so one argument controls
        // both the header and the form field.
        formRequestBuilder.addHeader("Ya-Client-Accept-Language", this.$language);
        // the helper appends the token and sets the OAuth header
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$token, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("display_language", this.$language);
        formRequestBuilder.addFormField("password", this.$password);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
        // This is a constant rather than a parameter, so every request built here sends
        // validation_method=phone.
        formRequestBuilder.addFormField("validation_method", "phone");
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
