/*
 * Routes clicks from the three views of a favorite row to that row's FavoriteViewHolder, picking
 * the action by a code fixed at construction. Code 2 opens the swipe layout. Code 1 passes the
 * position and item to the holder's onDelete function and then closes the swipe. Code 0 passes
 * them to onItemClick, or only closes the swipe if it is open. Both item actions do nothing while
 * the holder has no adapter position (-1), and they need currentItem to have been set by binding
 * first.
 */
package app.favorites.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;
import ru.yandex.mobile.avia.persistence.Favorite;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object holder;

    // 0 - item surface, 1 - delete button, 2 - menu button
    @Override
    public final void onClick(View view) {
        int action = this.actionType;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    // Codes outside 0 to 2 end here, because throw null raises a
                    // NullPointerException.
                    throw null;
                }
                AppUtils.openSwipe(((FavoriteViewHolder)this.holder).swipeLayout);
                return;
            }
            FavoriteViewHolder favoriteHolder = (FavoriteViewHolder)this.holder;
            if (favoriteHolder.getAdapterPosition() != -1) {
                Function2<Integer, Favorite, Unit> onDelete = favoriteHolder.onDelete;
                Integer position = favoriteHolder.getAdapterPosition();
                Favorite currentItem = favoriteHolder.currentItem;
                if (currentItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                    throw null;
                }
                onDelete.invoke(position, currentItem);
                favoriteHolder.swipeLayout.close(true, true);
            }
            return;
        }
        FavoriteViewHolder favoriteHolder = (FavoriteViewHolder)this.holder;
        if (favoriteHolder.getAdapterPosition() != -1) {
            // A tap on the surface while the row is swiped open only closes it, so that tap never
            // opens the item.
            if (!AppUtils.isSwipeOpened(favoriteHolder.swipeLayout)) {
                Function2<Integer, Favorite, Unit> onItemClick = favoriteHolder.onItemClick;
                Integer position = favoriteHolder.getAdapterPosition();
                Favorite currentItem = favoriteHolder.currentItem;
                if (currentItem != null) {
                    onItemClick.invoke(position, currentItem);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                    throw null;
                }
            } else {
                favoriteHolder.swipeLayout.close(true, true);
            }
        }

    }

    public FavoriteClickListener(int actionType, Object holder) {
        this.actionType = actionType;
        this.holder = holder;
    }
}
