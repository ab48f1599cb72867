/*
 * AddFlightCache subtype passing true to its parent; AddFlightPresenter subscribes to it.
 */
package app.flights.presenter;

import app.data.tasks.AddFlightCache;

public final class AddFlightEvent extends AddFlightCache {
    public AddFlightEvent() {
        super(true);
    }
}
