/*
 * Holds a selected date range as a mutable start and end, either of which may be null. hasStart
 * and isComplete report which ends are set. The decorators read both fields directly when they
 * draw each day cell.
 */
package app.ui.calendar;

import java.io.Serializable;

import androidx.annotation.Nullable;

public class CalendarInterval implements Serializable {

    public CalendarDate startDate;
    public CalendarDate endDate;


    /**
     * Both ends stay null, so hasStart and isComplete return false.
     */
    public CalendarInterval() {

    }

    public CalendarInterval(@Nullable CalendarDate startDate, @Nullable CalendarDate endDate) {
        this.startDate = startDate;
        // the endDate argument is taken over
        this.endDate = endDate;
    }

    public boolean hasStart() {
        return startDate != null;
    }

    public boolean isComplete() {
        return startDate != null && endDate != null;
    }

    @Override
    public String toString() {
        return "CalendarInterval{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }
}
