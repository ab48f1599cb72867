/*
 * Event type built on StringCache, passing true to its parent constructor.
 */
package app.flights.presenter;

import app.data.tasks.StringCache;

public final class ClearSearchEvent extends StringCache {
    public ClearSearchEvent() {
        super(true);
    }
}
