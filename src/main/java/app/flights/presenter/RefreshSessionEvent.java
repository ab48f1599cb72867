/*
 * SessionCache subtype passing true to its parent; SelectCountriesPresenter reads its error as a
 * sticky event.
 */
package app.flights.presenter;

import app.data.tasks.SessionCache;

public final class RefreshSessionEvent extends SessionCache {
    public RefreshSessionEvent() {
        super(true);
    }
}
