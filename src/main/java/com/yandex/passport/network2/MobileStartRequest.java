/*
 * Builds the version-2 mobile start form request. apply sets the path and adds the login, two
 * boolean flags, two client id/secret pairs, the display language and the payment return path as
 * form fields. old_track_id is added only when present, and the extra-parameter map is appended to
 * the query string. invoke casts its argument to FormRequestBuilder and calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MobileStartRequest extends Lambda implements Function1 {
    public final String $clientId;
    public final String $clientSecret;
    public final String $displayLanguage;
    public final Map $extraParams;
    public final boolean $forceRegister;
    public final boolean $isPhoneNumber;
    public final String $login;
    public final String $oldTrackId;
    public final String $paymentAuthRetPath;
    public final String $xTokenClientId;
    public final String $xTokenClientSecret;

    /**
     * The arguments are positional in the order login, forceRegister, isPhoneNumber, x-token
     * client id, x-token client secret, client id, client secret, display language, payment return
     * path, old track id, extra params. The two adjacent id/secret pairs are all Strings, so a
     * swapped pair still compiles.
     */
    public MobileStartRequest(String str, boolean z, boolean z2, String str2, String str3, String str4, String str5, String str6, String str7, String str8, Map map) {
        super(1);
        this.$login = str;
        this.$forceRegister = z;
        this.$isPhoneNumber = z2;
        this.$xTokenClientId = str2;
        this.$xTokenClientSecret = str3;
        this.$clientId = str4;
        this.$clientSecret = str5;
        this.$displayLanguage = str6;
        this.$paymentAuthRetPath = str7;
        this.$oldTrackId = str8;
        this.$extraParams = map;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/2/bundle/mobile/start/");
        formRequestBuilder.addFormField("login", this.$login);
        // Boolean.toString turns each flag into the text "true" or "false", so for example
        // forceRegister=false is sent as force_register=false rather than being left out.
        formRequestBuilder.addFormField("force_register", Boolean.toString(this.$forceRegister));
        formRequestBuilder.addFormField("is_phone_number", Boolean.toString(this.$isPhoneNumber));
        formRequestBuilder.addFormField("x_token_client_id", this.$xTokenClientId);
        formRequestBuilder.addFormField("x_token_client_secret", this.$xTokenClientSecret);
        formRequestBuilder.addFormField("client_id", this.$clientId);
        formRequestBuilder.addFormField("client_secret", this.$clientSecret);
        formRequestBuilder.addFormField("display_language", this.$displayLanguage);
        formRequestBuilder.addFormField("payment_auth_retpath", this.$paymentAuthRetPath);
        // old_track_id is the only field checked for null. When $oldTrackId is null the field is
        // omitted entirely, while every other field is passed to addFormField unchecked.
        String str = this.$oldTrackId;
        if (str != null) {
            formRequestBuilder.addFormField("old_track_id", str);
        }
        // The extra map goes into the query string, not the form body, so its entries do not mix
        // with the fields added above.
        formRequestBuilder.addQueryParameters(this.$extraParams);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
