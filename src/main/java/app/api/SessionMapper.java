/*
 * Applied in getSession after SessionSaver, keeping only the session id and lifetime from the
 * response.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.kotlin.web.response.GetSessionData;

import rx.functions.Func1;

//Данные ответа приводим к ApiSession (token + TTL)
public final class SessionMapper<T, R> implements Func1<GetSessionData, ApiSession> {
    public static final SessionMapper INSTANCE = new SessionMapper();

    @Override
    public ApiSession call(final GetSessionData data) {
        final String sessionId = data.getSessionId();
        // A missing id or lifetime makes Intrinsics.throwNpe throw NullPointerException, which the
        // map step in getSession delivers as the stream's error; the throw null after it is never
        // reached.
        if (sessionId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        final Long timeToLiveSeconds = data.getTimeToLiveSeconds();
        if (timeToLiveSeconds == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return new ApiSession(sessionId, timeToLiveSeconds);
    }
}
