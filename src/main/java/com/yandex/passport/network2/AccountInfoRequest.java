/*
 * Builds an account-info request on a RequestBuilder. apply hands the endpoint path and the "OAuth
 * " prefix to a shared helper, then appends the stored access token to form the
 * Ya-Consumer-Authorization header. The two flags are sent as query parameters. invoke is the
 * Function1 entry point and does nothing but call apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class AccountInfoRequest extends Lambda implements Function1 {
    public final String $accessToken;
    public final boolean $needDisplayNameVariants;
    public final boolean $needSocialProfiles;

    public AccountInfoRequest(String accessToken, boolean needDisplayNameVariants, boolean needSocialProfiles) {
        super(1);
        this.$accessToken = accessToken;
        this.$needDisplayNameVariants = needDisplayNameVariants;
        this.$needSocialProfiles = needSocialProfiles;
    }

    /**
     * The argument is cast to RequestBuilder, so passing any other type throws ClassCastException.
     * Unit is returned because all the work is done in place on the builder.
     */
    @Override
    public Object invoke(Object obj) {
        apply((RequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(RequestBuilder requestBuilder) {
        requestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.addPathAndPrefix(requestBuilder, "$receiver", "/1/bundle/account/", "OAuth ").append(this.$accessToken).toString());
        // Boolean.toString gives the literal "true" or "false", so a true flag is sent as
        // need_display_name_variants=true.
        requestBuilder.addQueryParameter("need_display_name_variants", Boolean.toString(this.$needDisplayNameVariants));
        requestBuilder.addQueryParameter("need_social_profiles", Boolean.toString(this.$needSocialProfiles));
    }
}
