/*
 * Supplies a fixed run of month pages, starting with the month current when the adapter was built.
 * Each bind derives the page's year and month from its position relative to that captured
 * Calendar. It then labels the page, sets the arrow decorator from selectOnlyThere and points the
 * grid at that month, forcing a fresh layout. getMonthPosition runs the same month arithmetic
 * backwards, so scrolling there lands on the page of the selected start date.
 */
package app.calendar.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.ui.view.calendar.CustomCalendarView;

import app.ui.calendar.CalendarDate;
import app.ui.calendar.CalendarInterval;
import app.ui.calendar.CalendarMonth;

public final class MonthsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final CalendarInterval selectedInterval;
    public final CalendarDate todayDate;
    public final CustomCalendarView.OnDateClickListener onDateClickListener;
    /**
     * Captured once at construction and never refreshed. Every position counts from its month, so
     * an adapter kept across a month change keeps its old first page.
     */
    public final Calendar calendar;

    /**
     * Read only when a page is bound. Pages already on screen show a change only after they are
     * bound again.
     */
    public boolean selectOnlyThere;

    /**
     * The page of the selected start date's month, or the first page when no start is selected
     * or it lies outside the thirteen months.
     */
    public int getMonthPosition() {
        CalendarDate start = selectedInterval.startDate;
        if (start == null) {
            return 0;
        }
        // This is the month difference from the first page. With current year Y, month 10, and a
        // start in year Y+1, month 1: 1*12 + 1 - 10 = 3.
        int position = (start.year - calendar.get(Calendar.YEAR)) * 12 + start.month - calendar.get(Calendar.MONTH);
        return position < 0 || position >= getItemCount() ? 0 : position;
    }

    public MonthsAdapter(Context context, CalendarInterval selectedInterval,
                         CalendarDate todayDate, CustomCalendarView.OnDateClickListener onDateClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(selectedInterval, "selectedInterval");
        Intrinsics.checkParameterIsNotNull(todayDate, "todayDate");
        Intrinsics.checkParameterIsNotNull(onDateClickListener, "onDateClickListener");
        this.context = context;
        this.selectedInterval = selectedInterval;
        this.todayDate = todayDate;
        this.onDateClickListener = onDateClickListener;
        calendar = Calendar.getInstance();
    }

    @Override
    public int getItemCount() {
        // Position 0 is the current month and position 12 is the same month one year later.
        return 13;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(monthViewHolder, "holder");
        // The month wraps past December. With current month 10 and position 4: (10 + 4) % 12 = 2.
        int month = (calendar.get(Calendar.MONTH) + (position % 12)) % 12;
        // The year adds whole years from the position, plus a carry when the month sum reaches 12.
        // With month 10 and position 4: 0 + 14/12 = +1. With position 12: 1 + 10/12 = +1.
        int year = (calendar.get(Calendar.YEAR) + position / 12)
                + (calendar.get(Calendar.MONTH) + (position % 12)) / 12;
        boolean hasSelection = this.selectOnlyThere;
        // Only year and month are set; the holder's day stays at 1.
        monthViewHolder.calendar.set(Calendar.YEAR, year);
        monthViewHolder.calendar.set(Calendar.MONTH, month);
        TextView labelView = monthViewHolder.labelView;
        String string = monthViewHolder.dateFormat.format(monthViewHolder.calendar.getTime());
        // Upper-cases just the first character. An empty result is passed through, so substring is
        // never called on it.
        labelView.setText(
                !TextUtils.isEmpty(string) ? string.substring(0, 1).toUpperCase() + string.substring(
                        1) : string);
        // The arrow decorator is switched off on every page in one-way mode.
        monthViewHolder.decorator.enabled = !hasSelection;
        CustomCalendarView calendarView = monthViewHolder.calendarView;
        if (calendarView == null) {
            throw null;
        }
        calendarView.month = new CalendarMonth(year, month);
        // The cached layout is cleared along with the month, so the layout pass requested next
        // builds it for the new month.
        calendarView.cachedLayout = null;
        monthViewHolder.calendarView.requestLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_month_calendar, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // Every holder receives the same interval, today and listener objects from this adapter.
        return new MonthViewHolder(view, selectedInterval, todayDate, onDateClickListener);
    }
}
