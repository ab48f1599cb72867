/*
 * A no-argument function object that builds a day-and-month date formatter in the current default
 * locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;

public final class DayMonthFormatter extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DayMonthFormatter INSTANCE = new DayMonthFormatter();

    public DayMonthFormatter() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Each call makes a new formatter; "d MMMM" prints the day unpadded and the full month
        // name, e.g. "5 March" in an English locale.
        return new SimpleDateFormat("d MMMM", Locale.getDefault());
    }
}
