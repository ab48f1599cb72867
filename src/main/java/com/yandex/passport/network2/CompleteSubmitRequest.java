/*
 * Builds the complete-submit form request: the path, an accept-language header, an OAuth consumer
 * header made from the token, and one constant form field. invoke casts its argument and delegates
 * to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class CompleteSubmitRequest extends Lambda implements Function1 {
    public final String $language;
    public final String $token;

    /**
     * The arguments are positional in the order language, token.
     */
    public CompleteSubmitRequest(String str, String str2) {
        super(1);
        this.$language = str;
        this.$token = str2;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/complete/submit/");
        formRequestBuilder.addHeader("Ya-Client-Accept-Language", this.$language);
        // the helper appends the token and sets the OAuth header
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$token, formRequestBuilder, "Ya-Consumer-Authorization");
        // This is always sent as the literal string "true", and no constructor argument can change
        // or omit it.
        formRequestBuilder.addFormField("can_handle_neophonish", "true");
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
