/*
 * Reduce step that appends every element of each incoming list to the accumulator ArrayList and
 * returns that same instance, so the seed list is mutated and must not be shared between
 * reductions.
 */
package app.flights.presenter;

import java.util.ArrayList;
import java.util.List;

public final class ListAccumulator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ListAccumulator INSTANCE = new ListAccumulator();

    public ListAccumulator() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ArrayList accumulator = (ArrayList) o;
        List list = (List) o1;
        accumulator.addAll(list);
        return accumulator;
    }
}
