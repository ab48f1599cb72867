/*
 * Replaces any error with the throwable captured at construction, converted by
 * SessionManager.wrapException; the argument passed to call is not used.
 */
package app.api;

import rx.Observable;
import rx.functions.Func1;

public final class ErrorWrapMapper<T> implements Func1<Throwable, Observable<T>> {
    public final Throwable error;

    public ErrorWrapMapper(final Throwable error) {
        this.error = error;
    }

    @Override
    public Observable<T> call(final Throwable t) {
        return Observable.error(SessionManager.INSTANCE.wrapException(error));
    }
}
