/*
 * Draws one month as a custom View. getLayoutItems turns month.days into cell rectangles, seven
 * per row, and caches them until the size changes. onDraw paints every cell with each enabled
 * decorator in list order, passing the interval, today's date and whether the cell is the pressed
 * one. onTouchEvent tracks a press on one cell, and if the finger lifts on that same cell it calls
 * performClick and then the date listener with a copy of the cell's bounds. Drawing and hit
 * testing share the cached cell list, so the pressed cell is recognised by object identity.
 */
package ru.yandex.mobile.avia.ui.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.calendar.CalendarDate;
import app.ui.calendar.CalendarInterval;
import app.ui.calendar.CalendarItem;
import app.ui.calendar.CalendarMonth;
import app.ui.calendar.decor.CalendarDecorator;
import app.util.AppUtils;

/**
 * One month as a grid of seven columns. Each day cell is painted by the enabled decorators in
 * their order, and a tap on a day from today on is reported to the click listener.
 */
public class CustomCalendarView extends View {

    /** Receives a tapped day together with its cell in the calendar view's coordinates. */
    public interface OnDateClickListener {
        void onDateClicked(CustomCalendarView calendarView, Rect rectInView, CalendarDate date);
    }

    /**
     * Defaults to EMPTY_MONTH so measuring and drawing work before a month is given. Replacing it
     * does not clear cachedLayout, so cachedLayout must be set to null before the new month's
     * cells are built.
     */
    public CalendarMonth month = CalendarMonth.EMPTY_MONTH;
    /** The day cells of month at the current width; null until the next layout or draw. */
    @Nullable
    public List<CalendarItem> cachedLayout;

    private List<CalendarDecorator> decorators = Collections.emptyList();
    private CalendarInterval interval = new CalendarInterval();
    @Nullable
    private CalendarDate todayDate;
    @Nullable
    private OnDateClickListener onDateClickListener;
    /** The cell under the finger, drawn as tapped until the finger leaves or lifts. */
    @Nullable
    private CalendarItem tappedItem;
    /**
     * The height of one row: 44 dp rounded to whole pixels once, at construction. Both measuring
     * and layout use it.
     */
    private final int cellHeight;

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cellHeight = Math.round(AppUtils.dpToPx(context, 44f));
    }

    /**
     * The list is kept as passed, without a copy; invalidate redraws with it.
     */
    public void setDecorators(List<CalendarDecorator> decorators) {
        this.decorators = decorators;
        invalidate();
    }

    public void setInterval(CalendarInterval interval) {
        this.interval = interval;
        invalidate();
    }

    public void setTodayDate(@Nullable CalendarDate todayDate) {
        this.todayDate = todayDate;
        invalidate();
    }

    /**
     * There is no invalidate here because the listener does not change what is drawn.
     */
    public void setOnDateClickListener(@Nullable OnDateClickListener listener) {
        this.onDateClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec as it stands. Height asks for one row per week, so 5 weeks
        // give 5 × cellHeight, and resolveSize keeps the result within an AT_MOST or EXACTLY spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(month.weekCount * cellHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell rectangles depend on the width, so the cache is dropped and the next getLayoutItems
        // call rebuilds it.
        cachedLayout = null;
    }

    /** Lays the month's days out in rows of seven cells, skipping the empty cells. */
    public List<CalendarItem> getLayoutItems() {
        if (cachedLayout == null) {
            List<CalendarItem> items = new ArrayList<>();
            // Integer division leaves the remainder unused at the right: a width of 1000 px gives
            // 142 px cells and 6 px to spare.
            int cellWidth = getWidth() / 7;
            for (int i = 0; i < month.days.size(); i++) {
                int day = month.days.get(i);
                // Padding cells get no item, so they are neither drawn nor tappable, but i still
                // advances so later days keep their column.
                if (day == CalendarMonth.EMPTY_DAY) {
                    continue;
                }
                // Index i sets the position: i = 9 gives column 9 % 7 = 2 and row 9 / 7 = 1, so
                // left is 2 × cellWidth and top is cellHeight.
                int left = (i % 7) * cellWidth;
                int top = (i / 7) * cellHeight;
                items.add(new CalendarItem(i, day, month.month, month.year,
                        new Rect(left, top, left + cellWidth, top + cellHeight)));
            }
            cachedLayout = items;
        }
        return cachedLayout;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CalendarItem item : getLayoutItems()) {
            for (CalendarDecorator decorator : decorators) {
                if (decorator.isEnabled()) {
                    // Later decorators draw over earlier ones. The pressed flag compares by
                    // identity, which works because one cached list backs both drawing and
                    // findItem.
                    decorator.draw(canvas, interval, item == tappedItem, todayDate, item);
                }
            }
        }
    }

    /** The day cell at the point, or null over an empty cell or a day before today. */
    @Nullable
    private CalendarItem findItem(float x, float y) {
        for (CalendarItem item : getLayoutItems()) {
            // Coordinates are truncated to int, and the first cell whose bounds contain the point
            // decides.
            if (item.bounds.contains((int) x, (int) y)) {
                // With todayDate null, no cell is refused; otherwise a cell is refused when
                // todayDate.isBefore holds for its day.
                boolean past = todayDate != null && todayDate.isBefore(item.year, item.month, item.day);
                return past ? null : item;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tappedItem = findItem(event.getX(), event.getY());
                invalidate();
                // Returning false when no cell is hit leaves the rest of this gesture to other
                // views; true keeps the MOVE and UP events coming here.
                return tappedItem != null;
            case MotionEvent.ACTION_MOVE:
                // Leaving the pressed cell drops the highlight for the rest of the gesture. Once
                // tappedItem is null, moving back does not restore it, and the UP that follows
                // reports nothing.
                if (tappedItem != null && findItem(event.getX(), event.getY()) != tappedItem) {
                    tappedItem = null;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The pressed cell is cleared and redrawn in every case; a click is reported only
                // when the finger lifts over the same cell it went down on.
                CalendarItem item = tappedItem;
                tappedItem = null;
                invalidate();
                if (item != null && item == findItem(event.getX(), event.getY())) {
                    performClick();
                    if (onDateClickListener != null) {
                        // A copy of the bounds is handed out so the listener cannot move the
                        // cached cell.
                        onDateClickListener.onDateClicked(this, new Rect(item.bounds),
                                new CalendarDate(item.year, item.month, item.day));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only clears the highlight; no click is reported.
                tappedItem = null;
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer, get View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
