/*
 * Caches each emitted session in SessionManager.sCurrentSession, the first candidate getApiSession
 * checks before fetching.
 */
package app.api;

import rx.functions.Action1;

public final class SessionStoreSetter implements Action1<ApiSession> {
    public static final SessionStoreSetter INSTANCE = new SessionStoreSetter();

    @Override
    public void call(final ApiSession session) {
        SessionManager.sCurrentSession = session;
    }
}
