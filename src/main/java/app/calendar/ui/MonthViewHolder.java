/*
 * Holds one page of the month list: a title label above a calendar grid. The constructor finds
 * both views and builds a reusable Calendar. It wires the grid to the interval, today's date and
 * the click listener it is given, and installs three decorators. On each bind MonthsAdapter sets
 * year and month on that Calendar, formats it into the label and points the grid at the month. It
 * also switches the arrow decorator kept in a field.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.ui.view.calendar.CustomCalendarView;

import app.ui.list.BaseViewHolder;
import app.ui.calendar.CalendarDate;
import app.ui.calendar.CalendarInterval;
import app.ui.calendar.decor.CalendarArrowDecorator;
import app.ui.calendar.decor.CalendarDayTextDecorator;
import app.ui.calendar.decor.CalendarDecorator;
import app.ui.calendar.decor.CalendarRangeDecorator;

/**
 * @see MonthsAdapter
 */
public final class MonthViewHolder extends BaseViewHolder {

    public final TextView labelView;
    public final CustomCalendarView calendarView;

    /**
     * Pattern "MMMM''yy" gives the full month name, then a literal apostrophe, then a two-digit
     * year, in the default locale.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Reused on every bind, where only year and month are changed, so the day and time fixed in
     * the constructor stay put.
     */
    public Calendar calendar;
    public final Context appContext;
    /**
     * The same instance is in the grid's decorator list, so the adapter can turn arrows on or off
     * per page through this field.
     */
    public final CalendarArrowDecorator decorator;

    public MonthViewHolder(View view,
                           CalendarInterval interval,
                           CalendarDate todayDate,
                           CustomCalendarView.OnDateClickListener listener) {
        super(view, 0, 2);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(interval, "interval");
        Intrinsics.checkParameterIsNotNull(todayDate, "todayDate");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        View findViewById = view.findViewById(R.id.view_month_calendar_label);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.view_month_calendar_label)");
        labelView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.view_month_calendar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.view_month_calendar)");
        calendarView = (CustomCalendarView) findViewById2;

        dateFormat = new SimpleDateFormat("MMMM''yy", Locale.getDefault());
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // The decorator gets the application context, so it holds no reference to the activity
        // behind the view.
        appContext = context.getApplicationContext();
        decorator = new CalendarArrowDecorator(appContext);

        Calendar instance = Calendar.getInstance();
        // Day 1 means a later set of MONTH cannot overflow. With day 31, setting a 30-day month
        // would roll into the next month under the default lenient Calendar.
        instance.set(Calendar.DATE, 1);
        instance.set(Calendar.HOUR_OF_DAY, 12);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        Intrinsics.checkExpressionValueIsNotNull(instance, "this");
        Intrinsics.checkExpressionValueIsNotNull(instance, "with(Calendar.getInstanc\u2026           this\n        }");
        calendar = instance;

        // The decorators are handed over in this list order: range, then arrows, then day text.
        calendarView.setDecorators(
                java.util.Arrays.asList(new CalendarDecorator[]{
                        new CalendarRangeDecorator(),
                        decorator,
                        new CalendarDayTextDecorator(calendarView.getContext())}));
        // Interval, today and listener are the adapter's own shared objects, so every page sees
        // the same selection and sends clicks to one place.
        calendarView.setInterval(interval);
        calendarView.setTodayDate(todayDate);
        calendarView.setOnDateClickListener(listener);
    }
}
