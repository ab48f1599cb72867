/*
 * Runs Robolectric tests that put a Form fragment in an AppCompatActivity and open
 * CalendarFragment over it as a back-stack replacement. The calendar is driven by real touch
 * events on CustomCalendarView day cells. After Apply, assertReturned checks that Form received
 * exactly one range and that the calendar was popped. Dates are counted in days from now, so each
 * run depends on the current date.
 */
package app.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.calendar.CalendarDate;
import app.ui.calendar.CalendarItem;
import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.SearchOptions;
import ru.yandex.mobile.avia.ui.view.calendar.CustomCalendarView;

/** The calendar opened as the search form and the flight form open it, driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /** The form's side: receives the applied range. */
    public static class Form extends Fragment implements DateRangeListener {
        Date forward;
        Date backward;
        /**
         * Counts calls, so assertReturned can require exactly one.
         */
        int results;

        @Override
        public void onRangeSelected(Date forward, Date backward) {
            this.forward = forward;
            this.backward = backward;
            results++;
        }
    }

    private AppCompatActivity activity;
    /**
     * JUnit creates a new test object per test, so each test starts with an empty Form.
     */
    private final Form form = new Form();

    private static CalendarDate inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over into later months and years, so 40 days on usually lands in
        // another month that tap has to scroll to.
        calendar.add(Calendar.DATE, days);
        return CalendarDate.from(calendar.getTime());
    }

    private static Date date(int days) {
        return inDays(days).asDate();
    }

    /** Opens the calendar over the form as the app's activity shows a screen: replaced, on the back stack. */
    private void open(Date departureAutoSelection, SearchOptions options) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.main_container);
        activity.setContentView(container);
        // commitNow adds the form at once, so it already exists when it is replaced and when it is
        // passed as the listener to newInstance.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, form).commitNow();
        // The replace is committed asynchronously; idle runs it along with the calendar's first
        // layout.
        activity.getSupportFragmentManager().beginTransaction().addToBackStack("CalendarFragmentTag")
                .replace(R.id.main_container, CalendarFragment.newInstance(departureAutoSelection, options, form), "CalendarFragmentTag")
                .commit();
        idle();
    }

    private void idle() {
        // Runs the main looper's pending and delayed tasks up to one second ahead, which lets
        // commits, scrolls and layouts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls to the date's month and taps its day cell. */
    private void tap(CalendarDate date) {
        RecyclerView months = activity.findViewById(R.id.view_calendar_months);
        Calendar now = Calendar.getInstance();
        // Position 0 is taken to be the current month: a day 12 months on, in a month two later
        // than now, scrolls to 12 + 2 = 14.
        months.scrollToPosition((date.year - now.get(Calendar.YEAR)) * 12 + date.month - now.get(Calendar.MONTH));
        idle();
        // Every attached month view is searched, since the scrolled-to month need not be the first
        // child.
        for (int i = 0; i < months.getChildCount(); i++) {
            CustomCalendarView month = months.getChildAt(i).findViewById(R.id.view_month_calendar);
            // getLayoutItems builds the cells at the laid-out width, so their centres fall inside
            // real cells.
            for (CalendarItem item : month.getLayoutItems()) {
                if (date.isSameDay(item.year, item.month, item.day)) {
                    float x = item.bounds.exactCenterX();
                    float y = item.bounds.exactCenterY();
                    // A DOWN and then an UP at one point, 10 ms apart, is what CustomCalendarView
                    // reports as a click on a cell.
                    month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                    month.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
                    idle();
                    return;
                }
            }
        }
        // Reached when no attached month view has a cell for the day.
        throw new AssertionError("not shown: " + date);
    }

    private void apply() {
        activity.findViewById(R.id.calendar_apply).performClick();
        idle();
    }

    private void assertReturned(Date forward, Date backward) {
        assertEquals(1, form.results);
        // The dates are compared as CalendarDate, so the time of day in the returned Date does not
        // matter.
        assertEquals(CalendarDate.from(forward), CalendarDate.from(form.forward));
        if (backward == null) {
            assertNull(form.backward);
        } else {
            assertEquals(CalendarDate.from(backward), CalendarDate.from(form.backward));
        }
        // the calendar has closed and the form shows again
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(form, activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @Test
    public void rangePickedAndReturned() {
        open(null, new SearchOptions());
        tap(inDays(3));
        // The second tap is later than the first and ends the range.
        tap(inDays(40));
        apply();
        assertReturned(date(3), date(40));
    }

    @Test
    public void oneWayDatePickedAndReturned() {
        // the flight form forces one way: no trip mode tabs
        open(date(5), null);
        assertEquals(View.GONE, activity.findViewById(R.id.calendar_tabs_container).getVisibility());
        tap(inDays(9));
        apply();
        assertReturned(date(9), null);
    }

    @Test
    public void earlierDayBecomesStart() {
        open(null, new SearchOptions());
        tap(inDays(8));
        // When the earlier day is tapped second, it becomes the start and the first day becomes
        // the end.
        tap(inDays(2));
        apply();
        assertReturned(date(2), date(8));
    }

    @Test
    public void completeRangeStartsAgainAndOneWayDropsTheReturn() {
        SearchOptions options = new SearchOptions();
        options.setForwardDate(date(3));
        options.setBackwardDate(date(8));
        open(null, options);
        // With a full range already set, the first tap starts a new range instead of changing the
        // old one.
        tap(inDays(12));
        tap(inDays(14));
        // Switching to one way keeps the start and drops the return day.
        activity.findViewById(R.id.calendar_tab_only_there).performClick();
        idle();
        apply();
        assertReturned(date(12), null);
    }
}
