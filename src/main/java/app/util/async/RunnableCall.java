package app.util.async;

import q.n.b.i;

public final class RunnableCall implements Runnable {
    public final q.n.a.a_2 function;

    /**
     * Runs the wrapped function; its result is only checked, then discarded.
     */
    public final void run() {
        Object result = this.function.invoke();
        i.b(result, "invoke(...)");
    }

    public RunnableCall(q.n.a.a_2 function) {
        this.function = function;
    }
}
