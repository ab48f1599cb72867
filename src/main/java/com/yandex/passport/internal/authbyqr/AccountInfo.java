/*
 * Holds the five values of a device sign-in as final fields that the constructor sets once.
 * Nothing is checked or converted, so interval and expiresIn stay whole seconds as int.
 */
package com.yandex.passport.internal.authbyqr;

/**
 * A device code with which a device waits for its sign-in, the user code to show, the page where
 * another device confirms it, the polling interval and the lifetime, both in seconds.
 */
public final class AccountInfo {
    public final String deviceCode;
    public final String userCode;
    public final String verificationUrl;
    /**
     * Used as given; a zero or negative value is not rejected here.
     */
    public final int interval;
    public final int expiresIn;

    public AccountInfo(String deviceCode, String userCode, String verificationUrl, int interval, int expiresIn) {
        this.deviceCode = deviceCode;
        this.userCode = userCode;
        this.verificationUrl = verificationUrl;
        this.interval = interval;
        this.expiresIn = expiresIn;
    }

    public final String getDeviceCode() {
        return deviceCode;
    }

    public final String getUserCode() {
        return userCode;
    }

    public final String getVerificationUrl() {
        return verificationUrl;
    }

    public final int getInterval() {
        return interval;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }
}
