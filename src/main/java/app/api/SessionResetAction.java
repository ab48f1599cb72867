/*
 * Boolean provider passed to the API service factory in SessionManager; every invoke returns
 * false.
 */
package app.api;

import app.core.AppPreferences;

import kotlin.jvm.functions.Function0;

public final class SessionResetAction implements Function0<Boolean> {
    public static final SessionResetAction INSTANCE = new SessionResetAction();

    public SessionResetAction() {
    }

    @Override
    public Boolean invoke() {
        AppPreferences.get().isDebugEnabled();
        // тестовый сервер не выбирается
        return Boolean.FALSE;
    }
}
