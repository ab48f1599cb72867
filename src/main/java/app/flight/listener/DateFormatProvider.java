/*
 * Builds a new SimpleDateFormat in the default locale on each invoke, chosen by kind: 0 gives a
 * day, month name and short weekday pattern, and 1 gives an hour and minutes pattern. The two
 * shared instances cover exactly these kinds.
 */
package app.flight.listener;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;

public final class DateFormatProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DateFormatProvider dayMonthProvider = new DateFormatProvider(0);
    public static final DateFormatProvider timeProvider = new DateFormatProvider(1);
    public final int kind;

    public DateFormatProvider(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            return new SimpleDateFormat("H:mm", Locale.getDefault());
        }
        return new SimpleDateFormat("d MMMM, EE", Locale.getDefault());
    }
}
