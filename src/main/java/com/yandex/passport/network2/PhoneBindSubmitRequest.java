/*
 * Builds the submit step of the phone bind-simple-or-confirm-bound flow, the counterpart of the
 * confirm request. It adds an OAuth consumer header from the token and posts the number, display
 * language, country, track id and package name as form fields. The path is set within the
 * header-building helper call, and invoke casts its argument before calling apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class PhoneBindSubmitRequest extends Lambda implements Function1 {
    public final String $country;
    public final String $displayLanguage;
    public final String $gpsPackageName;
    public final String $number;
    public final String $token;
    public final String $trackId;

    /**
     * The arguments are positional in the order token, number, display language, country, track
     * id, package name. All six are Strings, so call sites must keep this exact order.
     */
    public PhoneBindSubmitRequest(String str, String str2, String str3, String str4, String str5, String str6) {
        super(1);
        this.$token = str;
        this.$number = str2;
        this.$displayLanguage = str3;
        this.$country = str4;
        this.$trackId = str5;
        this.$gpsPackageName = str6;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // the helper takes the path and starts the OAuth header value
        formRequestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.setPathAndBeginValue(formRequestBuilder, "$receiver", "/2/bundle/phone/bind_simple_or_confirm_bound/submit/", "OAuth ").append(this.$token).toString());
        // Each value is passed to addFormField as given; none is checked for null here.
        formRequestBuilder.addFormField("number", this.$number);
        formRequestBuilder.addFormField("display_language", this.$displayLanguage);
        formRequestBuilder.addFormField("country", this.$country);
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("gps_package_name", this.$gpsPackageName);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
