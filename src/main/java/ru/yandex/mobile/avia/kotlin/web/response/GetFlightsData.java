/*
 * Holds a list of Flight records, either passed to the constructor or set later. The no-argument
 * constructor leaves the list null.
 */
package ru.yandex.mobile.avia.kotlin.web.response;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;

public final class GetFlightsData {
    private List<? extends Flight> flights;

    public GetFlightsData() {
        this(null);
    }

    public GetFlightsData(final List<? extends Flight> flights) {
        this.flights = flights;
    }

    /**
     * Returns the stored list itself, cast unchecked from the wildcard type.
     */
    public final List<Flight> getFlights() {
        return (List<Flight>)this.flights;
    }

    public final void setFlights(final List<? extends Flight> flights) {
        this.flights = flights;
    }
}
