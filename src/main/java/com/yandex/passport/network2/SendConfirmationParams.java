/*
 * Fills a form request that asks for a confirmation code to be sent to a phone number on a track.
 * apply picks the endpoint version from the legacy flag. It then adds the track, the number, the
 * language, the country, the package name and the confirm method's string value. invoke casts its
 * argument to FormRequestBuilder and delegates to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sends a confirmation code to the phone number, by SMS or by a call as confirmMethod says.
 * legacyEndpoint picks the first version of the endpoint.
 */
public final class SendConfirmationParams extends Lambda implements Function1 {
    public final boolean $legacyEndpoint;
    public final String $trackId;
    public final String $phoneNumber;
    public final String $language;
    public final String $country;
    public final String $packageName;
    public final SmsMethod $confirmMethod;

    public SendConfirmationParams(boolean legacyEndpoint, String trackId, String phoneNumber, String language, String country, String packageName, SmsMethod confirmMethod) {
        super(1);
        this.$legacyEndpoint = legacyEndpoint;
        this.$trackId = trackId;
        this.$phoneNumber = phoneNumber;
        this.$language = language;
        this.$country = country;
        this.$packageName = packageName;
        this.$confirmMethod = confirmMethod;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // true selects the /1/ path and false the /2/ path. Nothing else in the request differs
        // between the two.
        formRequestBuilder.addPath(this.$legacyEndpoint ? "/1/bundle/phone/confirm/submit/" : "/2/bundle/phone/confirm/submit/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("number", this.$phoneNumber);
        formRequestBuilder.addFormField("display_language", this.$language);
        formRequestBuilder.addFormField("country", this.$country);
        formRequestBuilder.addFormField("gps_package_name", this.$packageName);
        // The method is sent as its getValue() string. A null confirmMethod fails here with
        // NullPointerException, after the other fields have already been added.
        formRequestBuilder.addFormField("confirm_method", this.$confirmMethod.getValue());
    }
}
