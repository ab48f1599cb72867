/*
 * Passes only non-null favorites, so RefreshFavoriteTask emits nothing when no favorite was
 * selected.
 */
package app.data.tasks;

import ru.yandex.mobile.avia.persistence.Favorite;

import rx.functions.Func1;

public final class FavoriteNonNullFilter<T, R> implements Func1 {
    public static final FavoriteNonNullFilter INSTANCE = new FavoriteNonNullFilter();

    @Override
    public Object call(Object favorite) {
        return ((Favorite) favorite != null);
    }
}
