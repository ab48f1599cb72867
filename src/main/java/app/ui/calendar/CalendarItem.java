/*
 * Describes one drawn day cell: its date parts and the rectangle it covers on the canvas, which
 * every decorator uses to place its fill, text or arrows. The Rect is stored as passed in, so
 * later changes to that object show up here.
 */
package app.ui.calendar;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public class CalendarItem {

    public final int id;
    public final int day;
    public final int month;
    public final int year;
    @NonNull
    public final Rect bounds;

    public CalendarItem(int id, int day, int month, int year, @NonNull Rect bounds) {
        this.id = id;
        this.day = day;
        this.month = month;
        this.year = year;
        this.bounds = bounds;
    }

    @Override
    public String toString() {
        return "CalendarItem{" +
                "id=" + id +
                ", day=" + day +
                ", month=" + month +
                ", year=" + year +
                ", position=" + bounds +
                '}';
    }
}
