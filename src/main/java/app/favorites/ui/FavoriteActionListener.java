/*
 * Callback contract receiving an adapter position and the favorite at it, for delete or click.
 */
package app.favorites.ui;

import ru.yandex.mobile.avia.persistence.Favorite;

public interface FavoriteActionListener {
    void onDelete(int adapterIndex, Favorite item);

    void onItemClick(int adapterIndex, Favorite item);
}
