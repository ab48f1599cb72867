package com.yandex.passport.account.sync;

import java.util.regex.Pattern;

public final class TurboUrls {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(q.n.b.f constructorMarker) {
        }

        public final String toYandexTaScheme(String turboAppIdentifier) {
            q.n.b.i.e(turboAppIdentifier, "turboAppIdentifier");
            Pattern pattern = Pattern.compile("^https://");
            q.n.b.i.d(pattern, "Pattern.compile(pattern)");
            q.n.b.i.e(pattern, "nativePattern");
            q.n.b.i.e(turboAppIdentifier, "input");
            String replaceAll = pattern.matcher(turboAppIdentifier).replaceAll("yandexta://");
            q.n.b.i.d(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");
            return replaceAll;
        }
    }
}
