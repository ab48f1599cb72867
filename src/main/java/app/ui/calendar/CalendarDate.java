/*
 * Holds a year, month and day-of-month triple for the calendar UI. It is built from a Date through
 * the default Calendar and turned back into a Date at noon. Months follow Calendar.MONTH
 * numbering, so January is 0. The comparison methods take a date as three ints and compare it with
 * this one field by field, year first. equals and hashCode use the same three fields, so equal
 * dates hash alike.
 */
package app.ui.calendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class CalendarDate implements Serializable {

    public final int day;
    public final int month;
    public final int year;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Fields are read in the default time zone, so the same Date can give a different day on a
     * device set to another zone.
     */
    public static CalendarDate from(Date date) {
        Calendar tempCalendar = Calendar.getInstance();

        tempCalendar.setTime(date);

        return new CalendarDate(
                tempCalendar.get(Calendar.YEAR),
                tempCalendar.get(Calendar.MONTH),
                tempCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * True when the given date is later than this one. Example: if this is (2024, 2, 10), then
     * isAfter(2024, 3, 1) is true, because month 3 beats 2 even though day 1 is below 10.
     */
    public boolean isAfter(int year, int month, int day) {
        return year > this.year ||
                (year == this.year && month > this.month) ||
                (year == this.year && month == this.month && day > this.day);
    }

    public Date asDate() {
        Calendar tempCalendar = Calendar.getInstance();

        // The time is fixed at 12:00:00 so the result lies in the middle of that day; milliseconds
        // keep whatever value getInstance gave.
        tempCalendar.set(year, month, day, 12, 0, 0);

        return tempCalendar.getTime();
    }

    /**
     * Mirror of isAfter: true only when the given date is strictly earlier than this one.
     */
    public boolean isBefore(int year, int month, int day) {
        return year < this.year || (year == this.year && month < this.month) || (year == this.year && month == this.month && day < this.day);
    }

    public boolean isSameDay(int year, int month, int day) {
        return day == this.day && month == this.month && year == this.year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate date = (CalendarDate)o;

        return this.isSameDay(date.year, date.month, date.day);
    }

    @Override
    public int hashCode() {
        int result = day;
        result = 31 * result + month;
        result = 31 * result + year;

        return result;
    }

    @Override
    public String toString() {
        return "CalendarDate:[" +
                "d:" + day +
                ", m:" + month +
                ", y:" + year +
                ']';
    }
}
