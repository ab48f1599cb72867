/*
 * Builds the form request for entrust_to_account. apply sets the path and sends the task id, code
 * verifier and token as form fields; no authorization header is added.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntrustToAccountRequest extends Lambda implements Function1 {
    public final String $taskId;
    public final String $codeVerifier;
    public final String $token;

    public EntrustToAccountRequest(String taskId, String codeVerifier, String token) {
        super(1);
        this.$taskId = taskId;
        this.$codeVerifier = codeVerifier;
        this.$token = token;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // The null check runs first, so a null builder fails before any part of the request is
        // written.
        Intrinsics.checkNotNullParameter(formRequestBuilder, "$receiver");
        formRequestBuilder.addPath("/1/authz_in_app/entrust_to_account/");
        // All three values are passed as given; a null here is handed straight to addFormField.
        formRequestBuilder.addFormField("task_id", this.$taskId);
        formRequestBuilder.addFormField("code_verifier", this.$codeVerifier);
        formRequestBuilder.addFormField("token", this.$token);
    }
}
