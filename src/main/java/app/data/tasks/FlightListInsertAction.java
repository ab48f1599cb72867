/*
 * Inserts or replaces each flight of the list in one transaction, leaving other stored flights as
 * they are; AddFlightsTask runs it on every response list.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.FlightDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import rx.functions.Action1;

public final class FlightListInsertAction<T> implements Action1<List<Flight>> {
    public static final FlightListInsertAction INSTANCE = new FlightListInsertAction();

    @Override
    public void call(List<Flight> flights) {
        FlightDao flightDao = DbHelper.getFlightDao();
        flightDao.insertOrReplaceInTx(flights);
    }
}
