/*
 * Wraps a Kotlin Function1 as a MapFunction: apply passes each value to invoke and returns its
 * result.
 */
package app.search.direction;

import kotlin.jvm.functions.Function1;

import reactive.functions.MapFunction;

public final class FunctionAdapter implements MapFunction {
    public final Function1 function;

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }
}
