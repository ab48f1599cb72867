/*
 * Rx callback that shows each emitted string on the favorite flights view; emissions arriving
 * while no view is attached are dropped.
 */
package app.flights.presenter;

import app.ui.view.FavoriteFlightsView;

public final class ShowMessageAction implements rx.functions.Action1 {
    public final FavoriteFlightsPresenter presenter;

    @Override
    public void call(Object obj) {
        // A non-String emission fails this cast with ClassCastException.
        String str = (String) obj;
        FavoriteFlightsView view = presenter.getView();
        if (view != null) {
            view.showMessage(str);
        }
    }

    public ShowMessageAction(FavoriteFlightsPresenter favoriteFlightsPresenter) {
        this.presenter = favoriteFlightsPresenter;
    }
}
