/*
 * Sets the contract for one layer of drawing a day cell. draw paints into the cell's bounds, given
 * the selected interval, whether the cell is tapped and the optional current date. isEnabled
 * reports whether the layer is on.
 */
package app.ui.calendar.decor;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.calendar.CalendarDate;
import app.ui.calendar.CalendarInterval;
import app.ui.calendar.CalendarItem;

public interface CalendarDecorator {

    void draw(@NonNull Canvas canvas,
              @NonNull CalendarInterval calendarInterval, boolean tapped,
              @Nullable CalendarDate today, @NonNull CalendarItem calendarItem);

    boolean isEnabled();

}
