/*
 * Fills a form request to the account linkage check path for a parent account and a child account.
 * The parent's master token authorizes the request through a header. The child's master token and
 * the client id travel as form fields, and the analytical data as query parameters. invoke casts
 * its argument to FormRequestBuilder and delegates to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import outline.shared.request.util.RequestOutlines;

/**
 * Checks the link between the accounts of the parent and the child master tokens.
 */
public final class UnbindChildParams extends Lambda implements Function1 {
    public final String $parentMasterTokenValue;
    public final Map<String, String> $analyticalData;
    public final String $childMasterTokenValue;
    public final String $masterClientId;

    public UnbindChildParams(String parentMasterTokenValue, Map<String, String> analyticalData, String childMasterTokenValue, String masterClientId) {
        super(1);
        this.$parentMasterTokenValue = parentMasterTokenValue;
        this.$analyticalData = analyticalData;
        this.$childMasterTokenValue = childMasterTokenValue;
        this.$masterClientId = masterClientId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/account/linkage/check/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        // Only the parent token is sent as authorization, prefixed with "OAuth ". The child token
        // is sent below as plain form data.
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$parentMasterTokenValue, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("child_token", this.$childMasterTokenValue);
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
    }
}
