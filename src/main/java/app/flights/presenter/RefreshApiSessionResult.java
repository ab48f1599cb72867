/*
 * Marks the outcome of an API session refresh, passing true to SessionCache.
 */
package app.flights.presenter;

import app.data.tasks.SessionCache;

public final class RefreshApiSessionResult extends SessionCache {
    public RefreshApiSessionResult() {
        super(true);
    }
}
