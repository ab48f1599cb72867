/*
 * Fills a form request to the track reset path for a track, authorized by the account's master
 * token. apply sets the path, puts the analytical data in the URL query, adds the authorization
 * header and then the track id. invoke casts its argument to FormRequestBuilder and delegates to
 * apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import outline.shared.request.util.RequestOutlines;

/**
 * Resets the track for the account of the master token.
 */
public final class UserTrackParams extends Lambda implements Function1 {
    public final String $masterTokenValue;
    public final Map<String, String> $analyticalData;
    public final String $trackId;

    public UserTrackParams(String masterTokenValue, Map<String, String> analyticalData, String trackId) {
        super(1);
        this.$masterTokenValue = masterTokenValue;
        this.$analyticalData = analyticalData;
        this.$trackId = trackId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/track/reset/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        // The header value is "OAuth " followed by the token, so token abc gives "OAuth abc".
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$masterTokenValue, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }
}
