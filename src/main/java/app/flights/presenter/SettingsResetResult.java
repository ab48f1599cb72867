package app.flights.presenter;

import app.data.tasks.SessionCache;

/**
 * Result of the session refresh started by MainPresenter.resetSession().
 */
public final class SettingsResetResult extends SessionCache {
    public SettingsResetResult() {
        super(true);
    }
}
