/*
 * Event type built on FlightsCache, passing true to its parent constructor.
 */
package app.flights.presenter;

import app.data.tasks.FlightsCache;

public final class SearchResultsEvent extends FlightsCache {
    public SearchResultsEvent() {
        super(true);
    }
}
