/*
 * Draws the day number centred in each cell. It uses selectedTextColor when the cell is tapped and
 * textColor otherwise, at 40% alpha for days earlier than today. One shared Paint has its colour
 * overwritten on every call, so changes to the two colour fields apply from the next draw.
 */
package app.ui.calendar.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.calendar.CalendarDate;
import app.util.AppUtils;
import app.ui.calendar.CalendarInterval;
import app.ui.calendar.CalendarItem;

public class CalendarDayTextDecorator implements CalendarDecorator {

    public final static int TEXT_COLOR = Color.parseColor("#000000");
    public final static int SELECTED_TEXT_COLOR = Color.parseColor("#D61E00");

    public int textColor = TEXT_COLOR;
    public int selectedTextColor = SELECTED_TEXT_COLOR;

    @NonNull
    public final Paint textPaint;
    @NonNull
    public final Rect textBounds;

    public CalendarDayTextDecorator(@NonNull Context context) {
        float textSize = AppUtils.dpToPx(context, 15.0f);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textBounds = new Rect();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     @NonNull CalendarInterval calendarInterval, boolean tapped,
                     @Nullable CalendarDate today, @NonNull CalendarItem calendarItem) {
        String text = String.valueOf(calendarItem.day);
        // Measures the number string into the reused textBounds, which the centring below depends
        // on.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // today.isBefore is true when the cell's date is earlier than today, so past days fade to
        // 0.4 while today and later days stay opaque. With no today, every day is opaque.
        float opacity = today != null && today.isBefore(calendarItem.year, calendarItem.month, calendarItem.day) ? 0.4F : 1.0F;
        int color = tapped ?
                selectedTextColor :
                textColor;

        Paint paint = textPaint;
        if (opacity >= 0.0F && opacity <= 1.0F) {
            // An alpha of 0.4 × 255 gives 102; the colour's own alpha is replaced rather than
            // combined.
            paint.setColor(Color.argb((int) (opacity * 255.0F), Color.red(color), Color.green(color), Color.blue(color)));
            // Horizontally, a 100 px wide cell at left 0 with 20 px wide text gives x = (100 - 20)
            // / 2 + 0 = 40. Vertically, the baseline sits half the measured text height below the
            // cell centre.
            canvas.drawText(
                    text,
                    ((float) (calendarItem.bounds.right - calendarItem.bounds.left) - textBounds.width()) / 2.0f + (float) calendarItem.bounds.left,
                    ((float) (calendarItem.bounds.bottom - calendarItem.bounds.top) + textBounds.height()) / 2.0f + (float) calendarItem.bounds.top,
                    textPaint);
        } else {
            throw new IllegalArgumentException("opacity should be from 0.0 to 1.0");
        }
    }


}
