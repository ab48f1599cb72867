/*
 * Event type built on StringTaskResult, passing true to its parent constructor.
 */
package app.flights.presenter;

import app.data.tasks.StringTaskResult;

public final class FlightsUpdatedEvent extends StringTaskResult {
    public FlightsUpdatedEvent() {
        super(true);
    }
}
