/*
 * Each constant pairs a camel-case Java name with the snake-case text that goes into reports.
 */
package com.yandex.passport.internal.analytics;

/**
 * What happened on a login screen, reported with the screen it happened on: the value is the
 * last part of the event name ("domik.password.captcha_required").
 */
public enum DomikEvent {
    accountNotFound("account_not_found"),
    authSmsSendingSuccess("auth_sms_sending_success"),
    authSuccess("auth_success"),
    authSuccessByCookie("auth_success_by_cookie"),
    authSuccessBySms("auth_success_by_sms"),
    callRequested("call_requested"),
    captchaRequired("captcha_required"),
    error("error"),
    liteReg("lite_reg"),
    liteRegistration("lite_registration"),
    login("login"),
    loginChosen("login_chosen"),
    magicLinkReceived("magic_link_received"),
    magicLinkSent("magic_link_sent"),
    notMyAccount("not_my_account"),
    otherAccount("other_account"),
    password("password"),
    passwordWithError("password_with_error"),
    phone("phone"),
    phoneConfirmed("phone_confirmed"),
    phoneIsConfirmed("phone_is_confirmed"),
    regRequired("reg_required"),
    regSmsSendingSuccess("reg_sms_sending_success"),
    regSuccess("reg_success"),
    registration("registration"),
    registrationCallRequested("registration_call_requested"),
    registrationPhoneConfirmed("registration_phone_confirmed"),
    registrationSmsSent("registration_sms_sent"),
    relogin("relogin"),
    restoreLogin("restore_login"),
    skip("skip"),
    smsSendingSuccess("sms_sending_success"),
    smsSent("sms_sent"),
    social("social"),
    successBind("success_bind"),
    successNeoPhonishAuth("success_neo_phonish_auth"),
    successNeoPhonishReg("success_neo_phonish_reg"),
    successPhonishAuth("success_phonish_auth"),
    suggestionRequested("suggestion_requested"),
    suggestionSelected("suggestion_selected"),
    totpRequired("totp_required"),
    username("username");

    /**
     * Reports must use this value, not name(): captchaRequired gives "captcha_required". Pairs
     * such as liteReg and liteRegistration, or phoneConfirmed and phoneIsConfirmed, carry
     * different texts, so they report different event names and cannot stand in for each other.
     */
    private final String value;

    DomikEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
