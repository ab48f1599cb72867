/*
 * Defers a lookup of stored favourites matching a given favourite, done by the shared helper in
 * AppUtils, and returns whatever that helper yields when invoked.
 */
package app.util.async;

import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.FavoriteDao;

public final class FavoriteDeleteCall extends Lambda implements kotlin.jvm.functions.Function0 {

    public final FavoriteDao favoriteDao;

    public final Favorite favorite;

    public Object invoke() {
        return app.util.AppUtils.findMatchingFavorites(this.favoriteDao, this.favorite);
    }

    public FavoriteDeleteCall(FavoriteDao favoriteDao, Favorite favorite) {
        super(0);
        this.favoriteDao = favoriteDao;
        this.favorite = favorite;
    }
}
