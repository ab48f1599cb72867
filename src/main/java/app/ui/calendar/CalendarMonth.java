/*
 * Lays out one month as a grid of week rows. The year-and-month constructor fills days with
 * leading EMPTY_DAY cells up to the locale's first day of week, then the day numbers from 1 to the
 * month's length, then trailing EMPTY_DAY cells that complete the last row. It also records
 * Saturdays and Sundays in weekendDays and derives weekCount. The three-argument constructor
 * leaves both collections empty, as EMPTY_MONTH does.
 */
package app.ui.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CalendarMonth {

    public final int year;
    public final int month;
    public final int weekCount;

    public final List<Integer> days = new ArrayList<>();
    public final Set<Integer> weekendDays = new HashSet<>();

    /**
     * Value stored in days for grid cells that lie outside the month.
     */
    public static final Integer EMPTY_DAY = -1;
    public static CalendarMonth EMPTY_MONTH = new CalendarMonth(0, 0, 0);

    public CalendarMonth(int year, int month, int weekCount) {
        this.year = year;
        this.month = month;
        this.weekCount = weekCount;
    }

    public CalendarMonth(int year, int month) {
        this.year = year;
        this.month = month;

        Calendar defaultCalendar;
        Calendar tempCalendar;
        defaultCalendar = Calendar.getInstance(Locale.getDefault());
        // tempCalendar, and tempCalendar1 below, are the same object as defaultCalendar, so every
        // set call changes one shared Calendar.
        tempCalendar = defaultCalendar;

        tempCalendar.set(Calendar.YEAR, year);
        tempCalendar.set(Calendar.MONTH, month);
        // Field 5 is Calendar.DAY_OF_MONTH and field 7 below is DAY_OF_WEEK; the month is
        // positioned on its 1st at noon.
        tempCalendar.set(5, 1);
        tempCalendar.set(Calendar.HOUR_OF_DAY, 12);
        tempCalendar.set(Calendar.MINUTE, 0);
        tempCalendar.set(Calendar.SECOND, 0);
        tempCalendar.set(Calendar.MILLISECOND, 0);

        Calendar tempCalendar1;
        tempCalendar1 = tempCalendar;

        int firstDayOfWeek = defaultCalendar.getFirstDayOfWeek();
        int firstDayWeekday = tempCalendar1.get(Calendar.DAY_OF_WEEK);
        int emptyDaysInBegin;
        // Example: weeks start on Monday (2) and the 1st falls on a Sunday (1). Since 1 is below
        // 2, the padding is 1 - 1 + (7 - 2 + 1) = 6 empty cells before the 1st.
        if (firstDayWeekday >= firstDayOfWeek)
            emptyDaysInBegin = firstDayWeekday - firstDayOfWeek;
        else
            emptyDaysInBegin = firstDayWeekday - 1 + (7 - firstDayOfWeek + 1);

        int daysPerMonth = tempCalendar1.getActualMaximum(5);
        int emptyDaysInEnd = 0;
        // Pads the last row to seven cells: a 30-day month after 6 empty cells gives 36 % 7 = 1,
        // so 6 trailing cells bring the total to 42.
        emptyDaysInEnd = (daysPerMonth + emptyDaysInBegin) % 7 == 0 ? 0 : 7 - (daysPerMonth + emptyDaysInBegin) % 7;

        days.clear();
        weekendDays.clear();

        for (int i = 0; i < emptyDaysInBegin; ++i) {
            days.add(EMPTY_DAY);
        }

        for (int i = 1; i <= daysPerMonth; ++i) {
            days.add(i);
            tempCalendar1.set(5, i);
            int dayOfWeek = tempCalendar1.get(7);
            boolean saturday;
            // Both Saturday and Sunday count as weekend days.
            if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) {
                saturday = false;
            } else {
                saturday = true;
            }

            if (saturday) {
                weekendDays.add(i);
            }
        }

        for (int i = 0; i < emptyDaysInEnd; ++i) {
            days.add(EMPTY_DAY);
        }

        // Ceiling of the cell count over seven; the 42 cells above give 6 weeks.
        int result = days.size() / 7;
        if (days.size() % 7 != 0)
            result += 1;
        weekCount = result;
    }
}
