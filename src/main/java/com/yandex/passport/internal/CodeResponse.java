/*
 * An immutable value holder for an authorization code. The getters return the public final fields
 * unchanged and without checks, so a null environment or code is kept as given.
 */
package com.yandex.passport.internal;

/**
 * An authorization code issued in an environment, with its lifetime in seconds.
 */
public final class CodeResponse {
    public final Environment environment;
    public final String code;
    public final int expiresIn;

    public CodeResponse(Environment environment, String code, int expiresIn) {
        this.environment = environment;
        this.code = code;
        this.expiresIn = expiresIn;
    }

    public final Environment getEnvironment() {
        return environment;
    }

    public final String getCode() {
        return code;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }
}
