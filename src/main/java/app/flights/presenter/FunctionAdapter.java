/*
 * Adapts a Kotlin one-argument function to RxJava's Func1 by forwarding the argument and returning
 * its result.
 */
package app.flights.presenter;

public final class FunctionAdapter implements rx.functions.Func1 {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object obj) {
        return this.function.invoke(obj);
    }
}
