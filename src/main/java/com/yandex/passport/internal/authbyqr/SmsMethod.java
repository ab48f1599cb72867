/*
 * Each constant carries the fixed string sent to the server; getValue returns it unchanged, so
 * renaming a constant leaves the sent value as it is.
 */
package com.yandex.passport.internal.authbyqr;

/**
 * How the confirmation code reaches the phone: as an SMS, or as the number of an incoming call.
 * The value is what the sign-in server is sent.
 */
public enum SmsMethod {
    BY_SMS("by_sms"),
    BY_FLASH_CALL("by_flash_call");

    private final String value;

    SmsMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
