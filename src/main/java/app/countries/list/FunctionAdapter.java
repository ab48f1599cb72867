package app.countries.list;

import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function so it can be used as an Rx mapping function
public final class FunctionAdapter implements rx.functions.Func1 {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object p1) {
        // Delegates without conversion, so the wrapped function's own argument checks still apply.
        return this.function.invoke(p1);
    }
}
