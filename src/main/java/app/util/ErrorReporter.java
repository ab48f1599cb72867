package app.util;

import com.yandex.metrica.YandexMetrica;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter implements w.t.b {

    public static final ErrorReporter INSTANCE = new ErrorReporter();

    /**
     * Reports the error to YandexMetrica under "RxError". A null value ends in an exception.
     */
    public void d(Object value) {
        Throwable error = (Throwable)value;
        if (error != null) {
            YandexMetrica.reportError("RxError", error);
            m.h.a.e.a(error, "RxError");
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
