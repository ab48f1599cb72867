/*
 * Deferred query for the most recent saved search options: sorted by search date, newest first,
 * and limited to one row.
 */
package app.util.async;

import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.SearchOptionsDao;

public final class SearchOptionsListCall extends Lambda implements kotlin.jvm.functions.Function0 {
    public final SearchOptionsDao dao;

    public Object invoke() {
        org.greenrobot.greendao.query.QueryBuilder builder = this.dao.queryBuilder();
        // The limit applies after the ordering, so the list holds at most one item, the latest
        // search; an empty table gives an empty list.
        builder.limit(1);
        builder.orderDesc(SearchOptionsDao.Properties.SearchDate);
        return builder.build().list();
    }

    public SearchOptionsListCall(SearchOptionsDao dao) {
        super(0);
        this.dao = dao;
    }
}
