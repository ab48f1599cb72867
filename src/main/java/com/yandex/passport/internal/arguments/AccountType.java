/*
 * Maps both server forms of an account kind, the name and the number, to one constant, and
 * Companion looks up a constant by either form.
 */
package com.yandex.passport.internal.arguments;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The kind of an account, as the sign-in server names it in "account_type" and numbers it in
 * "primary_alias_type" (6 is a social account and 12 a mail account of another provider).
 */
public enum AccountType {
    PORTAL("portal", 1),
    LITE("lite", 2),
    PHONISH("phonish", 3),
    NEOPHONISH("neophonish", 4),
    SOCIAL("social", 6),
    MAILISH("mailish", 12);

    public static final Companion Companion = new Companion(null);

    public final String typeName;
    public final int primaryAliasType;

    AccountType(String typeName, int primaryAliasType) {
        this.typeName = typeName;
        this.primaryAliasType = primaryAliasType;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Null for a null or unknown name.
         */
        public final AccountType fromName(String name) {
            // equals is called on the constant's name, so a null argument matches nothing and
            // gives null.
            for (AccountType type : values()) {
                if (type.typeName.equals(name)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Null for a null or unknown number.
         */
        public final AccountType fromPrimaryAliasType(Integer primaryAliasType) {
            for (AccountType type : values()) {
                // A number with no constant, such as 5 or the -1 that UserInfo uses for a missing
                // value, gives null; the null check stops the Integer from being unboxed when it
                // is null, which would throw.
                if (primaryAliasType != null && type.primaryAliasType == primaryAliasType) {
                    return type;
                }
            }
            return null;
        }
    }
}
