package app.api;

import java.util.List;

import ru.yandex.mobile.avia.kotlin.web.response.GetFlightsData;
import ru.yandex.mobile.avia.persistence.Flight;

public final class FlightsSelector<T, R> implements rx.functions.Func1 {

    public static final FlightsSelector INSTANCE = new FlightsSelector<>();

    @Override
    public Object call(Object o) {
        List<Flight> flights = ((GetFlightsData) o).getFlights();
        // A null flight list is replaced by an empty list. Any non-null list passes through unchanged.
        return flights == null ? java.util.Collections.emptyList() : flights;
    }
}
