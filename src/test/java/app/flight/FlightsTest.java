/*
 * Runs Robolectric tests that open MainActivity, go to the flights screen through the drawer, and
 * drive adding, editing, deleting and refreshing flights against BackendServer. Each test starts
 * with an empty flight table, a reset server and no sticky events, and then waits for the screen's
 * first refresh. Helpers find the top fragment, read the numbers in the adapter's order, fill in
 * the add screen directly and lay out the list so row views exist. await polls until the app's
 * asynchronous work shows its result.
 */
package app.flight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.mobile.avia.SearchTest.await;

import android.app.AlertDialog;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.flight.add.AddFlightFragment;
import app.flight.listener.FlightsFragment;
import app.flights.presenter.FlightsPresenter;
import app.flights.presenter.SearchResultsEvent;
import app.net.error.BadFlightsValueException;
import app.net.error.NoInternetException;
import app.task.TaskManager;
import backend.BackendServer;
import ru.yandex.mobile.avia.AviaApplication;
import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.SearchTest;
import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.db.DbHelper;
import ru.yandex.mobile.avia.ui.activity.MainActivity;
import app.util.DateUtils;

/** My flights against the backend stand-in, driven through the drawer, the list and the add screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AviaApplication.class)
public class FlightsTest {
    /**
     * One day in milliseconds; the long literal keeps products such as 3 * DAY in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private MainActivity activity;

    @Before
    public void openFlights() throws Exception {
        SearchTest.online(true);
        BackendServer.start().reset();
        EventBus.getDefault().removeAllStickyEvents();
        // The local flight table starts empty, so the list shows only what a test adds.
        DbHelper.getFlightDao().deleteAll();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's flights item is triggered directly, as a tap on it would be.
        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_item_flights, 0);
        // the screen's first refresh from the server has ended
        await(() -> flights() != null && flights().viewCreated && !TaskManager.isInProgress(SearchResultsEvent.class));
    }

    private Fragment top() {
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is treated as the one on top; null when there
        // are none.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private FlightsFragment flights() {
        return (FlightsFragment) activity.getSupportFragmentManager().findFragmentByTag("FlightsFragmentTag");
    }

    private List<String> numbersShown() {
        List<String> numbers = new ArrayList<>();
        // Reads the adapter's items, so the order is the list's order even for rows that are not
        // laid out.
        for (Flight flight : flights().listAdapter.items) {
            numbers.add(flight.getNumber());
        }
        return numbers;
    }

    /** Types the number and the date (as the calendar hands it back) and taps Done. */
    private void send(String number, long departure) throws Exception {
        AddFlightFragment add = (AddFlightFragment) top();
        ((EditText) add.getView().findViewById(R.id.flight_options_number_edit)).setText(number);
        // The calendar is skipped: onRangeSelected is called as the calendar calls it for one way,
        // with no return date.
        add.onRangeSelected(new Date(departure), null);
        add.getView().findViewById(R.id.flights_ok_btn).performClick();
    }

    /** Taps the toolbar's plus and waits for the add screen. */
    private void openAdd() throws Exception {
        ((ViewGroup) flights().getView().findViewById(R.id.custom_action_bar_right_btn_container)).getChildAt(0).performClick();
        // The fragment's view must exist too, since send looks up fields in it.
        await(() -> top() instanceof AddFlightFragment && top().getView() != null);
    }

    private void add(String number, long departure) throws Exception {
        openAdd();
        send(number, departure);
        // Waiting for both the list screen and the number means the add has gone to the server and
        // back.
        await(() -> top() instanceof FlightsFragment && numbersShown().contains(number));
    }

    /** The row's button behind the swipe. */
    private void tapRow(int position, int button) throws Exception {
        RecyclerView list = flights().listView;
        // Robolectric does not lay the list out by itself. A fixed 480 × 4000 layout creates the
        // row view holders, so findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The menu button reveals the row's buttons before the chosen one is clicked.
        row.findViewById(R.id.vh_flights_item_menu).performClick();
        row.findViewById(button).performClick();
    }

    @Test
    public void addsFlightsInOrderEditsOneAndShowsAnUnknownNumber() throws Exception {
        long now = System.currentTimeMillis();
        add("SU 1402", now + 3 * DAY);
        add("S7 2020", now + 2 * DAY);
        // The flights were added later departure first, yet the list orders them by departure: two
        // days ahead before three.
        assertEquals(List.of("S7 2020", "SU 1402"), numbersShown());
        // each row shows its airline's SVG logo
        flights().listView.layout(0, 0, 480, 4000);
        ImageView logo = flights().listView.getChildAt(0).findViewById(R.id.vh_flights_item_company_icon);
        // The logo loads asynchronously; a PictureDrawable means the SVG was rendered.
        await(() -> logo.getDrawable() instanceof PictureDrawable);

        // Row 1 is SU 1402. Editing it to SU 1404 one day ahead moves it to the top.
        tapRow(1, R.id.vh_flights_item_edit);
        await(() -> top() instanceof AddFlightFragment && top().getView() != null);
        send("SU 1404", now + DAY);
        await(() -> top() instanceof FlightsFragment && numbersShown().contains("SU 1404"));
        assertEquals(List.of("SU 1404", "S7 2020"), numbersShown());
        // the edited flight's old key is gone on the server too
        flights().onRefresh();
        // The list still has two rows after the refresh, so the server no longer holds SU 1402
        // under its old key.
        await(() -> !flights().swipeToRefreshWhenNotEmpty.isRefreshing());
        assertEquals(List.of("SU 1404", "S7 2020"), numbersShown());

        openAdd();
        send("NO SUCH", now + DAY);
        // An unknown number ends in an alert whose message is the add error, a space, and the
        // unknown-number text.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(activity.getString(R.string.error_add_flight) + " " + activity.getString(R.string.error_unknown_flight_number),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void deletesASwipedFlightAndRefreshShowsTheServersList() throws Exception {
        long now = System.currentTimeMillis();
        add("SU 1402", now + DAY);
        add("S7 2020", now + 2 * DAY);
        // Row 0 is SU 1402, the earlier departure, and the row menu's delete button removes it.
        tapRow(0, R.id.vh_flights_item_delete);
        await(() -> numbersShown().equals(List.of("S7 2020")));

        // the server keeps what was sent; a row lost on the device comes back with a refresh
        DbHelper.getFlightDao().deleteAll();
        flights().onRefresh();
        await(() -> !flights().swipeToRefreshWhenNotEmpty.isRefreshing() && numbersShown().equals(List.of("S7 2020")));
        // The refresh wrote the server's flight back into the local table.
        assertEquals(1, DbHelper.getFlightDao().loadAll().size());
    }

    @Test
    public void upcomingFlightsComeFirstEachGroupByDeparture() throws Exception {
        long now = System.currentTimeMillis();
        // U rows depart that many days in the future and P rows that many days in the past. The
        // expected order puts upcoming flights first, earliest first, and then past ones, also
        // earliest first.
        String[][] rows = {{"P2", "-2"}, {"U2", "2"}, {"P1", "-1"}, {"U1", "1"}};
        for (String[] row : rows) {
            // Departure and arrival are formatted as the app stores them, and the day offset times
            // DAY is computed as a long.
            String departure = DateUtils.getTripDateFormat().format(new Date(now + Integer.parseInt(row[1]) * DAY));
            Flight flight = new Flight(row[0], departure);
            flight.setKey(row[0]);
            flight.setArrivalDatetime(departure);
            flight.setPathMinutes(60);
            DbHelper.getFlightDao().insert(flight);
        }
        ((FlightsPresenter) flights().getPresenter()).loadFlights();
        // Waits until all four inserted rows are listed.
        await(() -> numbersShown().size() == 4);
        assertEquals(List.of("U1", "U2", "P2", "P1"), numbersShown());
    }

    @Test
    public void addErrorsShowTheirMessages() throws Exception {
        openAdd();
        AddFlightFragment add = (AddFlightFragment) top();
        Throwable[] errors = {new BadFlightsValueException(), new NoInternetException()};
        int[] messages = {R.string.error_wrong_flight_number, R.string.error_connection_failed};
        for (int i = 0; i < errors.length; i++) {
            // showError is called directly; idling the main looper lets the dialog appear before
            // its message is read.
            add.showError(errors[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.error_add_flight) + " " + activity.getString(messages[i]),
                    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        }
    }

    @Test
    public void aStoredFlightWithoutItsDurationIsListedWithoutOne() throws Exception {
        // setPathMinutes is not called here, so the stored flight has no duration.
        String departure = DateUtils.getTripDateFormat().format(new Date(System.currentTimeMillis() + DAY));
        Flight flight = new Flight("U1 100", departure);
        flight.setKey("U1 100");
        flight.setArrivalDatetime(departure);
        DbHelper.getFlightDao().insert(flight);
        ((FlightsPresenter) flights().getPresenter()).loadFlights();
        await(() -> numbersShown().size() == 1);
        RecyclerView list = flights().listView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        TextView duration = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vh_flights_item_duration);
        // The duration field stays empty instead of showing a value.
        assertEquals("", duration.getText().toString());
    }
}
