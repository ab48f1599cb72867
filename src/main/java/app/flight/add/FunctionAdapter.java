package app.flight.add;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

// Wraps a Kotlin function so it can be passed where the reactive mapping interface is expected.
public final class FunctionAdapter implements Func1 {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object p1) {
        // Returns the function's result unchanged, null included. Nothing here checks it.
        return this.function.invoke(p1);
    }
}
