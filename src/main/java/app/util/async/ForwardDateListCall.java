/*
 * Deferred query that loads every stored favourite sorted by forward date, earliest first.
 */
package app.util.async;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.FavoriteDao;

public final class ForwardDateListCall extends Lambda<List<Favorite>> implements kotlin.jvm.functions.Function0<List<Favorite>> {

    public final FavoriteDao dao;

    public List<Favorite> invoke() {
        org.greenrobot.greendao.AbstractDao abstractDao = this.dao;
        // Throws if the DAO field is null, before any query is built.
        Intrinsics.checkParameterIsNotNull(abstractDao, "$this$listOrderedByForwardDateAsc");
        org.greenrobot.greendao.query.QueryBuilder builder = abstractDao.queryBuilder();
        // No limit is set, so every row comes back in ascending order; an empty table gives an
        // empty list.
        builder.orderAsc(FavoriteDao.Properties.ForwardDate);
        List favorites = builder.build().list();

        // Throws if the query result were null, so callers receive a non-null list.
        Intrinsics.checkExpressionValueIsNotNull(favorites, "queryBuilder().orderAsc(\u2026rties.ForwardDate).list()");
        return favorites;
    }

    public ForwardDateListCall(FavoriteDao dao) {
        super(0);
        this.dao = dao;
    }
}
