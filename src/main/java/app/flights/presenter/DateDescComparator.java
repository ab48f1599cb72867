/*
 * Orders dates newest first: compare swaps its arguments, so a later date sorts ahead of an
 * earlier one.
 */
package app.flights.presenter;

import java.util.Comparator;
import java.util.Date;

public final class DateDescComparator<T>implements Comparator<Date> {
    public static final DateDescComparator INSTANCE = new DateDescComparator();

    @Override
    public int compare(Date date, Date date2) {
        return date2.compareTo(date);
    }
}
