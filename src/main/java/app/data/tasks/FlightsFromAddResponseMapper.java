/*
 * Unpacks the flight list from an add-flights response for AddFlightsTask.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.kotlin.web.response.AddFlightsData;
import ru.yandex.mobile.avia.persistence.Flight;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class FlightsFromAddResponseMapper<T, R> implements Func1<AddFlightsData, List<? extends Flight>> {
    public static final FlightsFromAddResponseMapper INSTANCE = new FlightsFromAddResponseMapper();

    @Override
    public List<? extends Flight> call(AddFlightsData kotlinData) {
        List<? extends Flight> flights = kotlinData.getFlights();
        // A null list is turned into a NullPointerException, which the stream reports as an error
        // instead of passing null on.
        if (flights == null) {
            Intrinsics.throwNpe();
        }

        return flights;
    }
}
