/*
 * Draws a filled arrow marker in the corner of any day cell that matches the interval's start or
 * end date. The start date gets a marker anchored at the cell's top-left corner, pointing right.
 * The end date gets the same shape turned half a turn and anchored at the bottom-right corner. One
 * Path and one Paint are reused for every call.
 */
package app.ui.calendar.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.calendar.CalendarDate;
import app.util.AppUtils;
import app.ui.calendar.CalendarInterval;
import app.ui.calendar.CalendarItem;

public class CalendarArrowDecorator implements CalendarDecorator {

    public final static int ARROW_COLOR = Color.parseColor("#FFB366");

    public int arrowColor = ARROW_COLOR;

    @NonNull
    public Context context;
    @NonNull
    public Path arrowPath;
    @NonNull
    public Paint paint;

    /**
     * Returned by isEnabled; draw itself does not read it.
     */
    public boolean enabled = true;

    public CalendarArrowDecorator(@NonNull Context context) {
        this.context = context;
        arrowPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The paint takes arrowColor only here, so assigning arrowColor after construction does
        // not change the drawn colour.
        paint.setColor(arrowColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull CalendarInterval calendarInterval, boolean tapped, @Nullable CalendarDate today, @NonNull CalendarItem calendarItem) {

        // A one-day interval, whose start and end are the same date, gets both arrows in the same
        // cell.
        boolean isSameStartDate = calendarInterval.startDate != null && calendarInterval.startDate.isSameDay(calendarItem.year, calendarItem.month, calendarItem.day);
        if (isSameStartDate) {
            drawArrow(
                    canvas,
                    calendarItem.bounds.left,
                    calendarItem.bounds.top,
                    true);
        }

        boolean isSameEndDate = calendarInterval.endDate != null && calendarInterval.endDate.isSameDay(calendarItem.year, calendarItem.month, calendarItem.day);
        if (isSameEndDate) {
            drawArrow(
                    canvas,
                    calendarItem.bounds.right,
                    calendarItem.bounds.bottom,
                    false);
        }
    }

    public final void drawArrow(@NonNull Canvas canvas, float x, float y, boolean forward) {
        // Reset clears the outline left by the previous call.
        arrowPath.reset();
        // A unit of -1 negates every x and y offset, which turns the shape half a turn around the
        // anchor point.
        float unit = forward ? 1.0f : -1.0f;
        // With unit 1, in dp from the anchor, the outline runs along the top edge to 11 and rises
        // 3.2 above. It reaches a tip 17 across and 1 down, returns to 11 at 5.2 down, and runs
        // inward along 2 down to 2 across. It then drops to 17 down the left edge and closes at
        // the anchor.
        arrowPath.moveTo(x, y);
        arrowPath.lineTo(x + AppUtils.dpToPx(context, 11.0f) * unit, y);
        arrowPath.lineTo(x + AppUtils.dpToPx(context, 11.0f) * unit, y - AppUtils.dpToPx(context, 3.2f) * unit);
        arrowPath.lineTo(x + AppUtils.dpToPx(context, 17.0f) * unit, y + AppUtils.dpToPx(context, 1.0f) * unit);
        arrowPath.lineTo(x + AppUtils.dpToPx(context, 11.0f) * unit, y + AppUtils.dpToPx(context, 5.2f) * unit);
        arrowPath.lineTo(x + AppUtils.dpToPx(context, 11.0f) * unit, y + AppUtils.dpToPx(context, 2.0f) * unit);
        arrowPath.lineTo(x + AppUtils.dpToPx(context, 2.0f) * unit, y + AppUtils.dpToPx(context, 2.0f) * unit);
        arrowPath.lineTo(x, y + AppUtils.dpToPx(context, unit * 17.0f));
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);
    }
}
