package app.flights.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.ui.view.SuggestsView;

/**
 * On a failure, stops loading and shows the error when a view is attached.
 */
public final class SuggestsErrorAction<T> implements w.t.b {
    public final SuggestsPresenter presenter;

    @Override
    public void d(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(th, "cause");
        // Runs before the view check, so it happens even when no view is attached.
        m.h.a.e.a.b(6, null, "loadSuggests", new Object[]{th});
        SuggestsView view = presenter.getView();
        if (view != null) {
            view.setLoading(false);
            view.showError(th);
        }
    }

    public SuggestsErrorAction(SuggestsPresenter suggestsPresenter) {
        this.presenter = suggestsPresenter;
    }
}
