/*
 * Builds the authorize-commit form request: an OAuth consumer-authorization header built from the
 * token, plus request_id and payment_auth_retpath form fields. There is no separate addPath call
 * because the path is passed into the helper call that also starts the header value. invoke casts
 * its argument and delegates to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class AuthorizeCommitRequest extends Lambda implements Function1 {
    public final String $paymentAuthRetPath;
    public final String $requestId;
    public final String $token;

    /**
     * The arguments are positional in the order token, request id, payment return path.
     */
    public AuthorizeCommitRequest(String str, String str2, String str3) {
        super(1);
        this.$token = str;
        this.$requestId = str2;
        this.$paymentAuthRetPath = str3;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // the helper takes the path and starts the OAuth header value
        formRequestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.setPathAndBeginValue(formRequestBuilder, "$receiver", "/2/authorize/commit", "OAuth ").append(this.$token).toString());
        formRequestBuilder.addFormField("request_id", this.$requestId);
        formRequestBuilder.addFormField("payment_auth_retpath", this.$paymentAuthRetPath);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
