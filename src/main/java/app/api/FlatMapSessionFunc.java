/*
 * Adapts a Kotlin request block to an RxJava Func1, so requestWithSession can flatMap each
 * ApiSession into the Observable the block builds, such as AddFlightsRequest's call.
 */
package app.api;

import kotlin.jvm.functions.Function1;

import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;

import rx.Observable;
import rx.functions.Func1;

public final class FlatMapSessionFunc<T, R> implements Func1<ApiSession, Observable<ApiResponse<T>>> {
    public final Function1<? super ApiSession, ? extends Observable<ApiResponse<T>>> block;

    public FlatMapSessionFunc(Function1<? super ApiSession, ? extends Observable<ApiResponse<T>>> block) {
        this.block = block;
    }

    @Override
    public Observable<ApiResponse<T>> call(final ApiSession session) {
        return block.invoke(session);
    }
}
