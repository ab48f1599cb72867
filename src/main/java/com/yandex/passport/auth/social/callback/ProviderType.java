/*
 * Maps the server's short provider code to a constant through a Kotlin-style Companion, whose from
 * scans values() for an exact, case-sensitive match.
 */
package com.yandex.passport.auth.social.callback;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The provider of a mail account of another provider, by the code the sign-in server names it
 * with (the mail codes of SocialConfiguration).
 */
public enum ProviderType {
    GOOGLE("gg"),
    MAILRU("mr"),
    OUTLOOK("ms"),
    YAHOO("yh"),
    RAMBLER("ra"),
    OTHER("other");

    /**
     * The single shared instance; its constructor ignores the DefaultConstructorMarker, so null is
     * passed.
     */
    public static final Companion Companion = new Companion(null);

    public final String code;

    ProviderType(String code) {
        this.code = code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Null for a code this SDK does not know.
         */
        public final ProviderType from(String code) {
            for (ProviderType type : values()) {
                // equals is called on the constant's code, so a null code matches nothing and from
                // returns null instead of throwing.
                if (type.code.equals(code)) {
                    return type;
                }
            }
            return null;
        }
    }
}
