/*
 * An RxJava error action that sends each non-null throwable to the analytics error reporter and
 * the logger, both under the tag "RxError".
 */
package app.util;

import com.yandex.metrica.YandexMetrica;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter implements rx.functions.Action1<Throwable> {

    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public void call(Throwable error) {
        if (error != null) {
            YandexMetrica.reportError("RxError", error);
            com.orhanobut.logger.Logger.e(error, "RxError");
        } else {
            // A null error is never reported; it raises a NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
