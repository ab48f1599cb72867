/*
 * Checked exception that signals the SSO experiment is disabled, with a fixed message.
 */
package com.yandex.passport.sso;

public final class SsoExperimentDisabledException extends Exception {
    public SsoExperimentDisabledException() {
        super("Sso experiment disabled");
    }
}
