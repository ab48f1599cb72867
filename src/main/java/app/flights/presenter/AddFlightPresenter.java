/*
 * Presenter for a loading view tied to AddFlightEvent: it shows a spinner while that task runs
 * and, when the sticky result arrives on the main thread, removes it and hands its throwable to
 * the view.
 */
package app.flights.presenter;

import android.os.Bundle;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.view.LoadableView;
import app.util.AppUtils;

public final class AddFlightPresenter extends BasePresenter<LoadableView> {
    public AddFlightPresenter(Bundle bundle, LoadableView loadableView) {
        super(bundle, loadableView);
    }

    @Override
    public List<Class<?>> getSubscribedEvents() {
        return AppUtils.w0(AddFlightEvent.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadableView view = getView();
        if (view != null) {
            // After a restart the spinner comes back if the task is still in progress.
            view.setLoading(hasStickyEvent());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onAddFlightResult(AddFlightEvent addFlightEvent) {
        // Removing the sticky event first keeps EventBus from delivering it again on the next
        // registration.
        postEvent(addFlightEvent);
        LoadableView view = getView();
        if (view != null) {
            view.setLoading(false);
            view.showError(addFlightEvent.throwable);
        }
    }
}
