/*
 * Function1 given to each FavoriteViewHolder that returns whether a favorite's key is in the
 * owning adapter's highlightedKeys; the set is read on every call, not copied.
 */
package app.favorites.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.Favorite;

public final class HighlightPredicate extends Lambda implements Function1 {
    public final FavoritesAdapter owner;

    @Override
    public Object invoke(Object value) {
        Favorite favorite = (Favorite) value;
        Intrinsics.checkParameterIsNotNull(favorite, "favorite");
        return this.owner.highlightedKeys.contains(favorite.getFavoriteKey());
    }

    public HighlightPredicate(FavoritesAdapter receiver) {
        super(1);
        this.owner = receiver;
    }
}
