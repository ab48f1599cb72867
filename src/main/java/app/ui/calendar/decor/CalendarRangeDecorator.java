/*
 * Fills a cell's background by priority: edgeColor when the cell is the interval's start or end,
 * inRangeColor when it lies strictly between them, highlightColor when it is today, and nothing
 * otherwise. Earlier matches win, so today inside a selected range gets the range colour.
 */
package app.ui.calendar.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.calendar.CalendarDate;
import app.ui.calendar.CalendarInterval;
import app.ui.calendar.CalendarItem;

public class CalendarRangeDecorator implements CalendarDecorator {

    /**
     * Static defaults copied into the instance colour fields when an instance is created; changing
     * them later leaves existing instances as they are.
     */
    public static int DEFAULT_HIGHLIGHT_COLOR = Color.parseColor("#F0F0F0");
    public static int DEFAULT_IN_RANGE_COLOR = Color.parseColor("#66FFEBA0");
    public static int DEFAULT_EDGE_COLOR = Color.parseColor("#FFEBA0");

    public int highlightColor = DEFAULT_HIGHLIGHT_COLOR;
    public int inRangeColor = DEFAULT_IN_RANGE_COLOR;
    public int edgeColor = DEFAULT_EDGE_COLOR;

    @NonNull
    public Paint paint;

    public CalendarRangeDecorator() {
        paint = new Paint();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull CalendarInterval calendarInterval, boolean tapped, @Nullable CalendarDate today, @NonNull CalendarItem calendarItem) {

        // Either end counts on its own, so a range with only a start still marks that day.
        boolean hasEdge = calendarInterval.startDate != null && calendarInterval.startDate.isSameDay(calendarItem.year, calendarItem.month, calendarItem.day)
                || calendarInterval.endDate != null && calendarInterval.endDate.isSameDay(calendarItem.year, calendarItem.month, calendarItem.day);

        if (hasEdge) {
            // The single paint is reused; its colour is set before each fill.
            paint.setColor(edgeColor);
            canvas.drawRect(calendarItem.bounds, paint);
        } else {
            // startDate.isAfter is true when the cell is later than the start, and
            // endDate.isBefore when it is earlier than the end; both ends must be set. Example:
            // start on the 5th and end on the 8th of one month fill the 6th and 7th.
            boolean inRangeDate = calendarInterval.endDate != null &&
                    calendarInterval.startDate != null &&
                    calendarInterval.startDate.isAfter(calendarItem.year, calendarItem.month, calendarItem.day) &&
                    calendarInterval.endDate.isBefore(calendarItem.year, calendarItem.month, calendarItem.day);

            if (inRangeDate) {
                paint.setColor(inRangeColor);
                canvas.drawRect(calendarItem.bounds, paint);
            } else if (today != null && today.isSameDay(calendarItem.year, calendarItem.month, calendarItem.day)) {
                paint.setColor(highlightColor);
                canvas.drawRect(calendarItem.bounds, paint);
            }
        }

    }
}
