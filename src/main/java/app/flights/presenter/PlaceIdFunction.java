package app.flights.presenter;

import ru.yandex.mobile.avia.persistence.SearchOptions;

/**
 * getName, getOwner and getSignature must keep matching SearchOptions.calculatePlaceId.
 */
public final class PlaceIdFunction extends q.n.b.g implements q.n.a.l_2 {
    public static final PlaceIdFunction INSTANCE = new PlaceIdFunction();

    public PlaceIdFunction() {
        super(1);
    }

    @Override
    public final String getName() {
        return "calculatePlaceId";
    }

    @Override
    public final q.p.c getOwner() {
        return q.n.b.m_2.a(SearchOptions.class);
    }

    @Override
    public final String getSignature() {
        // The descriptor means no arguments and a String return.
        return "calculatePlaceId()Ljava/lang/String;";
    }

    @Override
    public Object invoke(Object o) {
        SearchOptions searchOptions = (SearchOptions) o;
        return searchOptions.calculatePlaceId();
    }
}
