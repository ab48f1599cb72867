/*
 * Carries a flight list and a voyage key mapped from JSON. The list uses its field name as the
 * key, and the voyage key uses the name voyage_key.
 */
package ru.yandex.mobile.avia.kotlin.web.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import ru.yandex.mobile.avia.persistence.Flight;

public final class AddFlightsData {
    private List<? extends Flight> flights;
    @SerializedName("voyage_key")
    private String voyageKey;

    /**
     * Returns the stored list itself, cast unchecked from the wildcard type; a null list stays
     * null.
     */
    public final List<Flight> getFlights() {
        return (List<Flight>)this.flights;
    }

    public final String getVoyageKey() {
        return this.voyageKey;
    }

    public final void setFlights(final List<? extends Flight> flights) {
        this.flights = flights;
    }

    public final void setVoyageKey(final String voyageKey) {
        this.voyageKey = voyageKey;
    }
}
