/*
 * Supplies date formatters and Calendars that each belong to the calling thread, plus two small
 * date checks. Each of the four SimpleDateFormat ThreadLocals builds its instance on a thread's
 * first get and returns that instance on every later get from the same thread. Calendars go
 * through the INSTANCE singleton, where getCalendar keeps one ThreadLocal per string key in the
 * calendars map, so each key names a slot that every thread fills on its own. The day-month format
 * is instead a single value, built lazily.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {

    /**
     * Singleton that owns the Calendar methods, and getCalendar locks on it when it adds a key.
     */
    public static final DateUtils INSTANCE = new DateUtils();

    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting, so each thread gets its
     * own instance.
     */
    public static final ThreadLocal<SimpleDateFormat> tripDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            // Locale.ENGLISH keeps digits and field text independent of the device locale.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        }
    };

    public static final ThreadLocal<SimpleDateFormat> defaultDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            // Keeps only year, month and day, so parsing yields midnight in the device time zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
    };

    public static final ThreadLocal<SimpleDateFormat> defaultDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            // Uses the device time zone and includes seconds, and gmtDateTimeFormat below uses the
            // same pattern.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
    };

    /**
     * Same pattern as defaultDateTimeFormat, but it reads and writes GMT instead of the device
     * time zone.
     */
    public static final ThreadLocal<SimpleDateFormat> gmtDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format;
        }
    };

    /**
     * One ThreadLocal per key, so every thread holds a separate Calendar for each key.
     */
    public static final ConcurrentHashMap<String, ThreadLocal<Calendar>> calendars =
            new ConcurrentHashMap();

    /**
     * DayMonthFormatter.INSTANCE builds this value on the first getValue, and every later call,
     * from any thread, returns that same object.
     */
    public static final kotlin.Lazy dayMonthFormat = kotlin.LazyKt.lazy(DayMonthFormatter.INSTANCE);

    /**
     * @return Формат <code>"yyyy-MM-dd HH:mm:ss"</code>
     */
    public static final SimpleDateFormat getDefaultDateTimeFormat() {
        SimpleDateFormat format = defaultDateTimeFormat.get();
        // initialValue never returns null, so this check fails only if code on this thread has set
        // the slot to null.
        Intrinsics.checkExpressionValueIsNotNull(format, "threadLocalDefaultDateTimeFormatter.get()");
        return format;
    }

    public static final SimpleDateFormat getDayMonthFormat() {
        // The Lazy field is raw, so getValue returns Object and needs the cast.
        return (SimpleDateFormat)dayMonthFormat.getValue();
    }

    /**
     * All callers of this method share the "DEFAULT" key, and so share one Calendar per thread.
     */
    public final Calendar getDefaultCalendar() {
        return this.getCalendar("DEFAULT");
    }

    /**
     * Returns the calling thread's Calendar for the key and creates the holder on first use. That
     * thread gets the same instance again later, so callers must set every field they rely on.
     */
    public final Calendar getCalendar(String key) {
        // A null key is rejected here, before any lookup.
        Intrinsics.checkParameterIsNotNull(key, "key");
        ConcurrentHashMap<String, ThreadLocal<Calendar>> calendarMap = calendars;
        ThreadLocal calendar = calendarMap.get(key);
        // Only a key that isn't yet in the map enters the lock, and a known key is read straight
        // from the map without locking.
        if (calendar == null) {
            synchronized(this) {
                if (calendar == null) {
                    calendar = new CalendarHolder();
                    calendarMap.put(key, calendar);
                }
            }
        }

        // On this thread's first call for this key, ThreadLocal.get fills the slot, and later
        // calls return the stored Calendar.
        Object value = calendar.get();
        Intrinsics.checkExpressionValueIsNotNull(value, "calendar!!.get()");
        return (Calendar)value;
    }


    public static final SimpleDateFormat getTripDateFormat() {
        SimpleDateFormat format = tripDateFormat.get();
        Intrinsics.checkExpressionValueIsNotNull(format, "threadLocalTripDateFormatter.get()");
        return format;
    }

    /**
     * @return Формат <code>"yyyy-MM-dd"</code>
     */
    public static final SimpleDateFormat getDefaultDateFormat() {
        SimpleDateFormat format = defaultDateFormat.get();
        Intrinsics.checkExpressionValueIsNotNull(format, "threadLocalDefaultDateFormatter.get()");
        return format;
    }

    /** Saturday and Sunday, in Calendar's day numbers. */
    public static boolean isWeekend(int dayOfWeek) {
        // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7. So 1 or 7 gives true, and 2
        // (Monday) gives false.
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    /** The later of the two dates. */
    public static java.util.Date getLaterDate(java.util.Date date, java.util.Date other) {
        // When the dates are equal, after() is false and other is returned. In every case the
        // result is one of the two arguments themselves.
        return date.after(other) ? date : other;
    }
}
