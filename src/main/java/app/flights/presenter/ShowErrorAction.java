package app.flights.presenter;

import app.ui.view.FavoriteFlightsView;

/**
 * Shows the message fixed at construction when this runs. It is skipped when the presenter has no
 * view.
 */
public final class ShowErrorAction<T> implements w.t.b {
    public final FavoritesPresenter2 presenter;
    public final String message;

    @Override
    public void d(Object obj) {
        Throwable th = (Throwable) obj;
        FavoriteFlightsView view = presenter.getView();
        if (view != null) {
            view.showMessage(message);
        }
    }

    public ShowErrorAction(FavoritesPresenter2 favoritesPresenter2, String str) {
        this.presenter = favoritesPresenter2;
        this.message = str;
    }
}
