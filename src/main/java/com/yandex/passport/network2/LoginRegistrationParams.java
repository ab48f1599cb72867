/*
 * Fills a form request to the mobile register path. apply sets the path, adds analytics as query
 * parameters and writes the track id, login, password, first and last name and the mailing choice
 * as form fields. It is the variant of NameUpdateParams and MailingSubscriptionParams that also
 * sends a login and a password.
 */
package com.yandex.passport.network2;

import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers an account with a login and a password for the confirmed phone of the track.
 */
public final class LoginRegistrationParams extends Lambda implements Function1 {
    public final Map<String, String> $analyticalData;
    public final String $trackId;
    public final String $login;
    public final String $password;
    public final String $firstName;
    public final String $lastName;
    /**
     * Kept as given; the constructor does not check it for null.
     */
    public final MailingStatus $unsubscribeMailing;

    public LoginRegistrationParams(Map<String, String> analyticalData, String trackId, String login, String password, String firstName, String lastName, MailingStatus unsubscribeMailing) {
        super(1);
        this.$analyticalData = analyticalData;
        this.$trackId = trackId;
        this.$login = login;
        this.$password = password;
        this.$firstName = firstName;
        this.$lastName = lastName;
        this.$unsubscribeMailing = unsubscribeMailing;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/register/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("login", this.$login);
        formRequestBuilder.addFormField("password", this.$password);
        formRequestBuilder.addFormField("firstname", this.$firstName);
        formRequestBuilder.addFormField("lastname", this.$lastName);
        // MailingStatus is sent through its getValue text under unsubscribe_from_maillists; a null
        // $unsubscribeMailing throws a NullPointerException here, when the request is built rather
        // than when the object is made.
        formRequestBuilder.addFormField("unsubscribe_from_maillists", this.$unsubscribeMailing.getValue());
    }
}
