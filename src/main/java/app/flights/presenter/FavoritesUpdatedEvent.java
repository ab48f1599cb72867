/*
 * Event type built on FlightListCache, passing true to its parent constructor.
 */
package app.flights.presenter;

import app.data.tasks.FlightListCache;

public final class FavoritesUpdatedEvent extends FlightListCache {
    public FavoritesUpdatedEvent() {
        super(true);
    }
}
