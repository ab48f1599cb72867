/*
 * Inserts or replaces each flight in one transaction and keeps every other stored flight;
 * AddFlightTask runs it before empty lists are dropped.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.FlightDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import rx.functions.Action1;

public final class FlightsInsertAction<T> implements Action1<List<Flight>> {
    public static final FlightsInsertAction INSTANCE = new FlightsInsertAction();

    @Override
    public void call(List<Flight> flights) {
        FlightDao flightDao = DbHelper.getFlightDao();
        flightDao.insertOrReplaceInTx(flights);
    }
}
