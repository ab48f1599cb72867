package app.flights.presenter;

public final class ReducingMapper<T, R> implements w.t.e {
    public final SearchOptionsPresenter source;

    public ReducingMapper(SearchOptionsPresenter searchOptionsPresenter) {
        this.source = searchOptionsPresenter;
    }

    @Override
    public Object d(Object obj) {
        w.g group = (w.v.a_2) obj;
        // optionsComparator is read on each call. When it is null, u receives null instead of an
        // adapter.
        kotlin.jvm.functions.Function2 comparator = this.source.optionsComparator;
        return group.u((w.t.f) (comparator != null ? new BiFunctionAdapter(comparator) : null));
    }
}
