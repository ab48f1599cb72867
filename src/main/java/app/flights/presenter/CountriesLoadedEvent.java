/*
 * Event type built on FavoritesCache; unlike its siblings it passes false.
 */
package app.flights.presenter;

import app.data.tasks.FavoritesCache;

public final class CountriesLoadedEvent extends FavoritesCache {
    public CountriesLoadedEvent() {
        super(false);
    }
}
