/*
 * Maps each necessity to the lower-case string the server uses, and parses such strings back
 * through the companion's from.
 */
package com.yandex.passport.internal.arguments;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Whether a lite account must, may or need not give a field to complete its registration.
 */
public enum NecessityField {
    REQUIRED("required"),
    OPTIONAL("optional"),
    NOT_REQUIRED("not_required");

    public static final Companion Companion = new Companion(null);

    public final String value;

    NecessityField(String value) {
        this.value = value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * A missing or unknown value means the field is not required.
         */
        public final NecessityField from(String value) {
            for (NecessityField field : values()) {
                // Compares with equals on the constant's string, so a null input never matches and
                // matching is case-sensitive: "Required" falls through to NOT_REQUIRED.
                if (field.value.equals(value)) {
                    return field;
                }
            }
            return NOT_REQUIRED;
        }
    }
}
