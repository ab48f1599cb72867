/*
 * Passes only non-empty lists, so FirstFlightKeyMapper can read element 0.
 */
package app.data.tasks;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class NonEmptyListFilter<T, R> implements Func1 {
    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public Object call(Object o) {
        List flights = (List) o;
        // A null list throws here instead of being filtered out.
        Intrinsics.checkExpressionValueIsNotNull(flights, "flights");
        return !((Collection) flights).isEmpty();
    }
}
