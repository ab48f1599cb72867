/*
 * Marks the outcome of a session refresh; MainPresenter handles it without a dictionary load.
 */
package app.flights.presenter;

import app.data.tasks.SessionCache;

public final class RefreshSessionResult extends SessionCache {
    public RefreshSessionResult() {
        super(true);
    }
}
