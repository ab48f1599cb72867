/*
 * Given an ApiSession, invoke calls the active contract's deleteFlight with that session's id and
 * the flight id kept in mId since construction.
 */
package app.api;

import kotlin.jvm.functions.Function1;

import rx.Observable;

//Функция формирует запрос удаления рейса (API)
public final class DeleteFlightAction implements Function1<ApiSession, Observable<?>> {
    public final String mId;

    public DeleteFlightAction(String id) {
        mId = id;
    }

    @Override
    public Observable<?> invoke(final ApiSession session) {
        return SessionManager.INSTANCE.getApiContract().deleteFlight(session.sessionId, mId);
    }
}
