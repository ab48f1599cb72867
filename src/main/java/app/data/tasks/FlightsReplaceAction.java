/*
 * Makes the local flights table equal to the given list, as RefreshFlightsTask's side effect.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.FlightDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import rx.functions.Action1;

public final class FlightsReplaceAction<T> implements Action1<List<Flight>> {
    public static final FlightsReplaceAction INSTANCE = new FlightsReplaceAction();

    @Override
    public void call(List<Flight> flights) {
        FlightDao flightDao = DbHelper.getFlightDao();
        // Clearing first removes flights the list lacks; an empty list leaves no flights stored.
        flightDao.deleteAll();
        flightDao.insertInTx(flights);
    }
}
