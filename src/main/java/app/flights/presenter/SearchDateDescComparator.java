package app.flights.presenter;

import ru.yandex.mobile.avia.persistence.SearchOptions;

// Orders search options by search date, newest first.
public final class SearchDateDescComparator extends q.n.b.j_2 implements q.n.a.p_2 {
    public static final SearchDateDescComparator INSTANCE = new SearchDateDescComparator();

    @Override
    public Object invoke(Object obj, Object obj2) {
        SearchOptions searchOptions = (SearchOptions) obj;
        SearchOptions searchOptions2 = (SearchOptions) obj2;
        q.n.b.i.f(searchOptions, "lhd");
        q.n.b.i.f(searchOptions2, "rhd");
        // Arguments are swapped to reverse the order. If the first search is dated later than the
        // second, the result is negative, so it sorts first.
        return searchOptions2.getSearchDate().compareTo(searchOptions.getSearchDate());
    }

    public SearchDateDescComparator() {
        super(2);
    }
}
