/*
 * Defines two cabin classes, each with a numeric database id, a one-letter code and a lower-case
 * name used in URLs. The static fromCode and fromDatabaseId forward to the shared Companion
 * instance, which scans values() in declaration order and returns the first match, or null when
 * nothing matches.
 */
package ru.yandex.mobile.avia.kotlin.models;

import kotlin.jvm.internal.Intrinsics;


public enum ClassOfService {
    ECONOMIC(1, "A", "economy"),
    BUSINESS(2, "B", "business");

    private final int databaseId;
    private final String code;
    private final String urlCode;

    ClassOfService(int databaseId, String code, String urlCode) {
        this.databaseId = databaseId;
        this.code = code;
        this.urlCode = urlCode;
    }

    public final String getCode() {
        return code;
    }

    public final int getDatabaseId() {
        return databaseId;
    }

    public final String getUrlCode() {
        return urlCode;
    }

    public static final ClassOfService fromCode(String code) {
        return Companion.fromCode(code);
    }

    public static final ClassOfService fromDatabaseId(int databaseId) {
        return Companion.fromDatabaseId(databaseId);
    }

    public static final class Companion {

        private Companion() {
            // Empty constructor of companion object
        }

        public final ClassOfService fromCode(String code) {
            // A null or blank code, or an unmatched code all return null
            // rather than throwing.
            if (code == null || kotlin.text.StringsKt.isBlank(code)) {
                return null;
            }
            for (ClassOfService classOfService : ClassOfService.values()) {
                // The comparison is exact and case-sensitive, so "a" does not match ECONOMIC.
                if (Intrinsics.areEqual(classOfService.getCode(), code)) {
                    return classOfService;
                }
            }
            return null;
        }

        /**
         * For example, fromDatabaseId(2) gives BUSINESS, while fromDatabaseId(0) gives null.
         */
        public final ClassOfService fromDatabaseId(int databaseId) {
            for (ClassOfService classOfService : ClassOfService.values()) {
                if (classOfService.getDatabaseId() == databaseId) {
                    return classOfService;
                }
            }
            return null;
        }

        /**
         * The marker is ignored; it only forwards to the private constructor, so the static
         * Companion field can be built.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
