/*
 * Rewrites a turbo app identifier given as an https URL into the same address under the custom
 * scheme in the replacement string; the work is done by the stateless Companion.
 */
package com.yandex.passport.account.sync;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class TurboUrls {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }

        public final String toYandexTaScheme(String turboAppIdentifier) {
            Intrinsics.checkNotNullParameter(turboAppIdentifier, "turboAppIdentifier");
            Pattern pattern = Pattern.compile("^https://");
            Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(turboAppIdentifier, "input");
            String replaceAll = pattern.matcher(turboAppIdentifier).replaceAll("yandexta://");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");
            return replaceAll;
        }
    }
}
