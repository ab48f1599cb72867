/*
 * Error callback for the suggest request: logs the cause at error level with the message
 * loadSuggests, then ends the view's loading state and shows the error.
 */
package app.flights.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.ui.view.SuggestsView;

public final class SuggestsErrorAction<T> implements rx.functions.Action1 {
    public final SuggestsPresenter presenter;

    @Override
    public void call(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(th, "cause");
        // Logging happens even when no view is attached, so the failure is still recorded.
        com.orhanobut.logger.Logger.log(com.orhanobut.logger.Logger.ERROR, null, "loadSuggests", th);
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
