/*
 * Error handler for requestWithSession that reruns the request once when the server rejects the
 * session.
 */
package app.api;

import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;

import rx.Observable;
import rx.functions.Func1;

public final class SessionErrorHandler<T> implements Func1<Throwable, Observable<ApiResponse<T>>> {
    public final Function1<? super ApiSession, ? extends Observable<ApiResponse<T>>> retryBlock;

    public SessionErrorHandler(
            Function1<? super ApiSession, ? extends Observable<ApiResponse<T>>> retryBlock) {
        this.retryBlock = retryBlock;
    }

    @Override
    public Observable<ApiResponse<T>> call(final Throwable error) {
        // On an HTTP 403 the cached session is reset, getApiSession(false) is asked again and the
        // same block runs with the result. If that fails, ErrorWrapMapper emits the original 403
        // converted to ForbiddenException. The rerun chain has no SessionErrorHandler of its own,
        // so a second 403 does not loop.
        if (error instanceof HttpException && ((HttpException) error).code() == 403) {
            //сессия недействительна: сбрасываем её и повторяем запрос
            SessionManager.INSTANCE.clearSession();
            return SessionManager.INSTANCE.getApiSession(false)
                    .flatMap(new SessionRetryMapper<>(this))
                    .onErrorResumeNext(new ErrorWrapMapper<>(error));
        } else {
            // Other errors go through wrapException, which returns non-HTTP ones unchanged.
            return Observable.error(SessionManager.INSTANCE.wrapException(error));
        }
    }
}
