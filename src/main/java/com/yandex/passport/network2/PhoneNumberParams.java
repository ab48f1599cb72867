/*
 * Fills a form request that sends a track id and a phone number to the phone number validation
 * path. Both values are captured at construction. invoke is the untyped Function1 entry: it casts
 * its argument to FormRequestBuilder and runs apply, so any other argument type fails with
 * ClassCastException.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Validates a phone number for the track and returns it in international form.
 */
public final class PhoneNumberParams extends Lambda implements Function1 {
    public final String $trackId;
    public final String $phoneNumber;

    public PhoneNumberParams(String trackId, String phoneNumber) {
        super(1);
        this.$trackId = trackId;
        this.$phoneNumber = phoneNumber;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/validate/phone_number/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("phone_number", this.$phoneNumber);
    }
}
