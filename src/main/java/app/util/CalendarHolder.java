/*
 * Gives each thread its own Calendar in the default locale, since a Calendar is mutable.
 */
package app.util;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarHolder extends ThreadLocal {
    /**
     * Runs once per thread on its first get; later calls on that thread reuse this instance.
     */
    public Calendar initialValue() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance(Locale.getDefault())");
        return calendar;
    }
}
