/*
 * Maps the server's names for sign-in ways to constants, and gives each constant the social and
 * display data that a sign-in button would use; for these four ways that data is always empty.
 */
package com.yandex.passport.internal.arguments;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A way the sign-in server lets an account sign in, as it names it in "auth_methods".
 */
public enum AuthMethod {
    PASSWORD("password"),
    OTP("otp"),
    MAGIC_LINK("magic_link"),
    SMS_CODE("sms_code");

    public static final Companion Companion = new Companion(null);

    public final String methodName;

    AuthMethod(String methodName) {
        this.methodName = methodName;
    }

    /**
     * None of these ways signs in through a social network.
     */
    public final com.yandex.passport.internal.SocialConfiguration getSocialConfiguration() {
        return null;
    }

    /**
     * Always false here, because getSocialConfiguration always returns null.
     */
    public final boolean isSocial() {
        return getSocialConfiguration() != null;
    }

    /**
     * The button label and icon of a social way; these ways have none.
     */
    public final int getLabelRes() {
        // 0 is never a valid resource id on Android, so callers can test for it to find that there
        // is no label.
        return 0;
    }

    public final int getIconRes() {
        return 0;
    }

    /**
     * Reports use the same text the server uses, for example "sms_code" for SMS_CODE.
     */
    public final String getAnalyticsName() {
        return methodName;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Null for a name this SDK does not know.
         */
        public final AuthMethod from(String name) {
            for (AuthMethod method : values()) {
                // A null name matches nothing and gives null.
                if (method.methodName.equals(name)) {
                    return method;
                }
            }
            return null;
        }
    }
}
