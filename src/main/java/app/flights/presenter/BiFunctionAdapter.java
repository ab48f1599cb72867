/*
 * Adapts a Kotlin two-argument function to RxJava's Func2 by forwarding both arguments and
 * returning its result.
 */
package app.flights.presenter;

public final class BiFunctionAdapter implements rx.functions.Func2 {
    public final kotlin.jvm.functions.Function2 function;

    public BiFunctionAdapter(kotlin.jvm.functions.Function2 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return this.function.invoke(obj, obj2);
    }
}
