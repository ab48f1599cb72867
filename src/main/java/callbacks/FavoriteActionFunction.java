/*
 * Adapts a two-argument Kotlin lambda to the adapter's callback, picking the method by the action
 * fixed at construction. super(2) declares the arity that Function2 expects.
 */
package callbacks;

import app.favorites.ui.FavoritesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.Favorite;

/**
 * A row's two actions, handed on to the adapter's listener: 0 (the delete button) calls its
 * onItemClick, which deletes the favorite; 1 (a tap on the row) calls its onDelete, which searches
 * again.
 */
public final class FavoriteActionFunction extends Lambda implements Function2 {

    public final int action;
    public final FavoritesAdapter adapter;

    public FavoriteActionFunction(int action, FavoritesAdapter adapter) {
        super(2);
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object position, Object favorite) {
        // Any action other than 0 goes to onDelete. The callback is read when invoked, and a
        // position that isn't an Integer throws ClassCastException.
        if (action == 0) {
            adapter.callback.onItemClick((Integer) position, (Favorite) favorite);
        } else {
            adapter.callback.onDelete((Integer) position, (Favorite) favorite);
        }
        return Unit.INSTANCE;
    }
}
