/*
 * Rx error callback that ignores the Throwable itself and shows the fixed message captured at
 * construction on the favorite flights view, when one is attached.
 */
package app.flights.presenter;

import app.ui.view.FavoriteFlightsView;

public final class ShowErrorAction implements rx.functions.Action1<Throwable> {
    public final FavoriteFlightsPresenter presenter;
    public final String message;

    @Override
    public void call(Throwable obj) {
        FavoriteFlightsView view = presenter.getView();
        if (view != null) {
            view.showMessage(message);
        }
    }

    public ShowErrorAction(FavoriteFlightsPresenter favoriteFlightsPresenter, String str) {
        this.presenter = favoriteFlightsPresenter;
        this.message = str;
    }
}
