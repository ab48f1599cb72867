package app.flights.presenter;

import android.os.Bundle;

import app.ui.view.SuggestsView;

public final class SuggestsPresenter extends BasePresenter<SuggestsView> {
    public w.q_2 disposable;

    @Override
    public void onStop() {
        // A null disposable, before any subscription, is skipped.
        w.q_2 subscription = disposable;
        if (subscription != null) {
            subscription.f();
        }
    }

    public SuggestsPresenter(Bundle bundle, SuggestsView view) {
        super(bundle, view);
    }
}
