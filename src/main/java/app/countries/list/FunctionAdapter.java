package app.countries.list;

import q.n.a.l_2;

// Wraps a Kotlin function so it can be used as an Rx mapping function
public final class FunctionAdapter implements w.t.e {
    public final l_2 function;

    public FunctionAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object d(Object p1) {
        // Delegates without conversion, so the wrapped function's own argument checks still apply.
        return this.function.invoke(p1);
    }
}
