/*
 * Declares the callbacks a presenter uses to drive a favourite-flights screen: flight lists, the
 * empty state, errors tied to a flight number or favourite, messages, URLs and loading changes.
 */
package app.ui.view;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.Flight;

public interface FavoriteFlightsView extends BaseView {

    void showFavoritesError(Throwable error, List<? extends Flight> flights);

    void showFlights(List<? extends Flight> flights);

    void showEmpty();

    void showFlightError(Throwable error, String flightNumber);

    void showMessage(String info);

    void loadUrl(String url);

    void hideProgress();

    void showFavoriteError(Throwable error, Favorite favorite);

    void setLoading(boolean loading);
}
