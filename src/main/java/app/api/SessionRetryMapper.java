/*
 * Used by SessionErrorHandler after a 403: with the new session it runs the handler's retryBlock,
 * the same block that made the failed request, so the same request is repeated.
 */
package app.api;

import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;

import rx.Observable;
import rx.functions.Func1;

public final class SessionRetryMapper<T> implements Func1<ApiSession,
        Observable<ApiResponse<T>>> {
    public final SessionErrorHandler<T> handler;

    public SessionRetryMapper(final SessionErrorHandler<T> handler) {
        this.handler = handler;
    }

    @Override
    public Observable<ApiResponse<T>> call(final ApiSession session) {
        return handler.retryBlock.invoke(session);
    }
}
