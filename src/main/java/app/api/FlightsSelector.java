package app.api;

import java.util.List;

import ru.yandex.mobile.avia.kotlin.web.response.GetFlightsData;
import ru.yandex.mobile.avia.persistence.Flight;

public final class FlightsSelector<T, R> implements w.t.e<T, R> {

    public static final FlightsSelector INSTANCE = new FlightsSelector<>();

    @Override
    public Object d(Object o) {
        List<Flight> flights = ((GetFlightsData) o).getFlights();
        // A null flight list is replaced by q.l.i.b. Any non-null list passes through unchanged.
        return flights == null ? q.l.i.b : flights;
    }
}
