/*
 * Builds a form request for the account person endpoint. apply sets the path and OAuth consumer
 * header through the shared helper, then flattens the PersonProfile into form fields and adds the
 * track id.
 */
package com.yandex.passport.network2;

import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class PersonInfoRequest extends Lambda implements Function1 {
    public final String $accessToken;
    public final PersonProfile $uid;
    public final String $trackId;

    public PersonInfoRequest(String accessToken, PersonProfile uid, String trackId) {
        super(1);
        this.$accessToken = accessToken;
        this.$uid = uid;
        this.$trackId = trackId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.addPathAndPrefix(formRequestBuilder, "$receiver", "/1/bundle/account/person/", "OAuth ").append(this.$accessToken).toString());
        // Every entry from toMap() becomes its own form field. The profile must be non-null here,
        // or the call throws.
        formRequestBuilder.addFormFields(this.$uid.toMap());
        // track_id is added after the profile fields.
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }
}
