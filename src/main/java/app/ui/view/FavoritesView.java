/*
 * Defines what a favourites screen offers a presenter: separate loading and refreshing indicators,
 * messages and errors, and the favourites list together with a set of plane class strings.
 */
package app.ui.view;

import java.util.List;
import java.util.Set;

import ru.yandex.mobile.avia.persistence.Favorite;

public interface FavoritesView extends BaseView {

    void setLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void showMessage(String message);

    void showError(Throwable error);

    void showFavorites(List<? extends Favorite> favorites, Set<String> planeClasses);

    void showFavoriteError(String flightNumber, Throwable error);

    void showFavoriteAdded(Favorite favorite);
}
