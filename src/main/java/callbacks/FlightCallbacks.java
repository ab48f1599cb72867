/*
 * Two shared, stateless Action1 constants for a refreshed flight: SAVE writes it through the
 * flight DAO that DbHelper provides, and POST_UPDATED posts a ContentEvent on the default
 * EventBus; the caller decides when each one runs.
 */
package callbacks;

import org.greenrobot.eventbus.EventBus;

import app.model.event.ContentEvent;
import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.db.DbHelper;
import rx.functions.Action1;

/**
 * The steps a refreshed flight goes through: SAVE stores it over the row with its key, and
 * POST_UPDATED tells the flights screen which flight changed.
 */
public final class FlightCallbacks {
    public static final Action1<Flight> SAVE = new Action1<Flight>() {
        @Override
        public void call(Flight flight) {
            DbHelper.getFlightDao().insertOrReplace(flight);
        }
    };

    public static final Action1<Flight> POST_UPDATED = new Action1<Flight>() {
        @Override
        public void call(Flight flight) {
            // Only the flight's key travels in the event, so subscribers get the flight's
            // identity, not the flight itself.
            EventBus.getDefault().post(new ContentEvent(flight.getKey()));
        }
    };

    private FlightCallbacks() {
    }
}
