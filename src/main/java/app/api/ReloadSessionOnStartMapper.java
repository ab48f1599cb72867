/*
 * Maps the same way as ReloadSessionMapper: the identifiers are ignored, and getApiSession(false)
 * supplies the cached unexpired session or fetches a new one.
 */
package app.api;

import app.data.tasks.StartupIdentifiers;

import rx.Observable;
import rx.functions.Func1;

//сессия устарела - обнавляем
public final class ReloadSessionOnStartMapper<T, R> implements Func1<StartupIdentifiers, Observable<ApiSession>> {
    public static final ReloadSessionOnStartMapper INSTANCE = new ReloadSessionOnStartMapper();

    @Override
    public Observable<ApiSession> call(final StartupIdentifiers identifiers) {
        return SessionManager.INSTANCE.getApiSession(false);
    }
}
