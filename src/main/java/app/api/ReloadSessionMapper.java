/*
 * Ignores the startup identifiers and returns SessionManager.getApiSession(false): the cached
 * session if it is still valid, otherwise a newly requested one.
 */
package app.api;

import app.data.tasks.StartupIdentifiers;

import rx.Observable;
import rx.functions.Func1;

public final class ReloadSessionMapper<T, R> implements Func1<StartupIdentifiers, Observable<ApiSession>> {
    public static final ReloadSessionMapper INSTANCE = new ReloadSessionMapper();

    @Override
    public Observable<ApiSession> call(final StartupIdentifiers identifiers) {
        return SessionManager.INSTANCE.getApiSession(false);
    }
}
