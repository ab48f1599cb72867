/*
 * Unpacks the flight list from an add-flights response for AddFlightTask.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.kotlin.web.response.AddFlightsData;
import ru.yandex.mobile.avia.persistence.Flight;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class FlightsFromResponseMapper<T, R> implements Func1<AddFlightsData, List<? extends Flight>> {
    public static final FlightsFromResponseMapper INSTANCE = new FlightsFromResponseMapper();

    @Override
    public List<? extends Flight> call(AddFlightsData kotlinData) {
        List<? extends Flight> flights = kotlinData.getFlights();
        // A null list throws a NullPointerException here, so downstream steps such as the
        // empty-list filter never see null.
        if (flights == null) {
            Intrinsics.throwNpe();
        }

        return flights;
    }
}
