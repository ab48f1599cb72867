package app.flights.presenter;

import ru.yandex.mobile.avia.persistence.SearchOptions;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

/**
 * When invoked, removes the search options given at construction from the database.
 */
public final class DeleteSearchOptionsAction extends q.n.b.j_2 implements q.n.a.a_2 {
    public final SearchOptions options;

    @Override
    public Object invoke() {
        DbHelper.getSearchOptionsDao().delete(options);
        return q.k_2.a;
    }

    public DeleteSearchOptionsAction(SearchOptions searchOptions) {
        super(0);
        this.options = searchOptions;
    }
}
