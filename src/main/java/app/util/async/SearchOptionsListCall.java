package app.util.async;

import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.SearchOptionsDao;

public final class SearchOptionsListCall extends Lambda implements kotlin.jvm.functions.Function0 {
    public final SearchOptionsDao dao;

    public Object invoke() {
        u.a.b.k.f builder = this.dao.queryBuilder();
        builder.f = 1;
        // Newest searches come first, ordered by SearchDate descending.
        builder.b(" DESC", SearchOptionsDao.Properties.SearchDate);
        return builder.a().c();
    }

    public SearchOptionsListCall(SearchOptionsDao dao) {
        super(0);
        this.dao = dao;
    }
}
