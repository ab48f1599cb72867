/*
 * Makes the local favorites table equal to the given list, as RefreshFavoritesTask's side effect.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.FavoriteDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import rx.functions.Action1;

public final class FavoritesReplaceAction<T> implements Action1<List<Favorite>> {
    public static final FavoritesReplaceAction INSTANCE = new FavoritesReplaceAction();

    @Override
    public void call(List<Favorite> favorites) {
        FavoriteDao favoriteDao = DbHelper.getFavoriteDao();
        // Clearing first drops favorites absent from the list; an empty list leaves the table
        // empty.
        favoriteDao.deleteAll();
        favoriteDao.insertInTx(favorites);
    }
}
