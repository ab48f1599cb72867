/*
 * Holds one server answer as final fields that the constructor sets once and plain getters read
 * back. Nothing is checked, copied or derived, so each value is exactly what the caller passed.
 */
package com.yandex.passport.internal.arguments;

import java.util.List;

/**
 * The sign-in server's answer to the start of a sign-in: whether the identifier may sign in or
 * register, the track that goes on, the ways it may sign in, the errors (null when none), and
 * what the server shows of the account.
 */
public final class AuthMethodsInfo {
    public final boolean canAuthorize;
    public final boolean canRegister;
    public final String trackId;
    /**
     * The list is stored as passed, not copied, so a caller that changes it later also changes
     * what this object returns.
     */
    public final List<AuthMethod> authMethods;
    /**
     * Kept as the given reference, and null stands for no errors, so readers must check for null
     * before they iterate.
     */
    public final List<String> errors;
    /**
     * The full phoneNumber and maskedPhoneNumber are stored side by side. Neither is derived from
     * the other here.
     */
    public final String phoneNumber;
    public final String maskedLogin;
    public final AccountType accountType;
    public final String magicLinkEmail;
    public final String maskedPhoneNumber;

    public AuthMethodsInfo(boolean canAuthorize, boolean canRegister, String trackId, List<AuthMethod> authMethods, List<String> errors, String phoneNumber, String maskedLogin, AccountType accountType, String magicLinkEmail, String maskedPhoneNumber) {
        this.canAuthorize = canAuthorize;
        this.canRegister = canRegister;
        this.trackId = trackId;
        this.authMethods = authMethods;
        this.errors = errors;
        this.phoneNumber = phoneNumber;
        this.maskedLogin = maskedLogin;
        this.accountType = accountType;
        this.magicLinkEmail = magicLinkEmail;
        this.maskedPhoneNumber = maskedPhoneNumber;
    }

    public final boolean canAuthorize() {
        return canAuthorize;
    }

    public final boolean canRegister() {
        return canRegister;
    }

    public final String getTrackId() {
        return trackId;
    }

    public final List<AuthMethod> getAuthMethods() {
        return authMethods;
    }

    public final List<String> getErrors() {
        return errors;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getMaskedLogin() {
        return maskedLogin;
    }

    public final AccountType getAccountType() {
        return accountType;
    }

    public final String getMagicLinkEmail() {
        return magicLinkEmail;
    }

    public final String getMaskedPhoneNumber() {
        return maskedPhoneNumber;
    }
}
