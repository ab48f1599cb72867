/*
 * Zip function that copies the favorite key from the server's add response onto the local
 * favorite. It returns that same favorite, changed in place rather than copied.
 */
package app.data.tasks;

import ru.yandex.mobile.avia.kotlin.web.response.AddFavoriteData;
import ru.yandex.mobile.avia.persistence.Favorite;

public final class FavoriteKeyCombiner<T1, T2, R> implements rx.functions.Func2<T1, T2, R> {
    public static final FavoriteKeyCombiner INSTANCE = new FavoriteKeyCombiner<>();

    @Override
    public R call(T1 t1, T2 t2) {
        Favorite model = (Favorite) t1;
        AddFavoriteData addFavoriteData = (AddFavoriteData) t2;
        model.setFavoriteKey(addFavoriteData.getFavoriteKey());
        return (R) model;
    }
}
