package app.flights.presenter;

public final class FunctionAdapter implements w.t.e {
    public final q.n.a.l_2 function;

    public FunctionAdapter(q.n.a.l_2 function) {
        this.function = function;
    }

    /**
     * Forwards the argument to function.invoke and returns its result unchanged.
     */
    @Override
    public final Object d(Object obj) {
        return this.function.invoke(obj);
    }
}
