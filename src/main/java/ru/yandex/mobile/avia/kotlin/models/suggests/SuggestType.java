/*
 * Maps the suggest kinds "city" and "airport" to enum constants and back; the static get forwards
 * to the Companion, which scans values() in declaration order and returns the first constant whose
 * value equals the string.
 */
package ru.yandex.mobile.avia.kotlin.models.suggests;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public enum SuggestType {
    CITY("city"),
    AIRPORT("airport");

    public static final Companion Companion = new Companion();
    private final String value;

    private SuggestType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final SuggestType get(String type) {
        return Companion.get(type);
    }

    public static final class Companion {
        private Companion() {
        }

        // Looks up the constant whose value matches the given type string.
        public final SuggestType get(String type) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            for (SuggestType suggestType : SuggestType.values()) {
                if (Intrinsics.areEqual(suggestType.getValue(), type)) {
                    return suggestType;
                }
            }
            // Reached when nothing matches, e.g. "City" or "station", since the comparison is
            // exact and case-sensitive; lookup never returns null.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
