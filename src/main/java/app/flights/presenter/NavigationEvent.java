package app.flights.presenter;

import app.data.tasks.StringCache;

public final class NavigationEvent extends StringCache {
    /**
     * Same flag as ClearSearchEvent; both extend StringCache.
     */
    public NavigationEvent() {
        super(true);
    }
}
