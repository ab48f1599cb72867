/*
 * Adapts a no-argument function to Runnable so it can be passed to an executor; the result is
 * discarded after a null check.
 */
package app.util.async;

import kotlin.jvm.internal.Intrinsics;

public final class RunnableCall implements Runnable {
    public final kotlin.jvm.functions.Function0 function;

    public final void run() {
        Object result = this.function.invoke();
        // A null result throws here, so functions run this way must return a value.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }

    public RunnableCall(kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }
}
