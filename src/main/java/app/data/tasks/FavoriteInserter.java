/*
 * Stores each favorite it receives through insertOrReplace; it is used as a side effect in the
 * stream that adds favorites.
 */
package app.data.tasks;

import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

public final class FavoriteInserter<T> implements rx.functions.Action1 {
    public static final FavoriteInserter INSTANCE = new FavoriteInserter<>();

    @Override
    public void call(Object obj) {
        Favorite favorite = (Favorite) obj;
        DbHelper.getFavoriteDao().insertOrReplace(favorite);
    }

}
