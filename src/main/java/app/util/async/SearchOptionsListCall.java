package app.util.async;

import q.n.b.j_2;

import ru.yandex.mobile.avia.persistence.SearchOptionsDao;

public final class SearchOptionsListCall extends j_2 implements q.n.a.a_2 {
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
