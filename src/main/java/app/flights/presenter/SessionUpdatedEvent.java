/*
 * Event type built on FavoriteTaskResult, passing true to its parent constructor.
 */
package app.flights.presenter;

import app.data.tasks.FavoriteTaskResult;

public final class SessionUpdatedEvent extends FavoriteTaskResult {
    public SessionUpdatedEvent() {
        super(true);
    }
}
