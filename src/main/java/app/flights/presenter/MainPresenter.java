/*
 * Presenter for the main screen that reacts to session and account task results delivered as
 * sticky events on the main thread. Each handler re-posts its result through postEvent, then
 * updates the view, which may be absent, so each view update is skipped when getView returns null.
 * resetSession clears the stored session and starts a session refresh whose result arrives as
 * SettingsResetResult. An error-free API session refresh also starts a dictionary load.
 */
package app.flights.presenter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.SessionManager;
import app.data.tasks.DictionaryLoadTask;
import app.data.tasks.RefreshSessionTask;
import app.data.tasks.UnitCache;
import app.task.TaskManager;
import app.task.TaskResult;
import app.ui.view.OrderView;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

public final class MainPresenter extends BasePresenter<OrderView> {
    @Override
    public List<Class<? extends TaskResult<?, ?>>> getSubscribedEvents() {
        // Lists the result types this presenter handles; the four match the parameter types of the
        // @Subscribe methods below.
        return kotlin.collections.CollectionsKt.listOf(new Class[]{UpdateAccountDataResult.class, RefreshSessionResult.class, RefreshApiSessionResult.class, SettingsResetResult.class});
    }

    @Override
    public void onStart() {
        super.onStart();
        OrderView view = getView();
        if (view != null) {
            // Loading shows while a sticky event is pending, as reported by hasStickyEvent.
            view.setLoading(hasStickyEvent());
            // Refreshing is on when at least one saved search-options record exists, e.g. count 1
            // gives true, count 0 gives false.
            view.setRefreshing(DbHelper.getSearchOptionsDao().count() > 0L);
        }
    }

    public final void resetSession() {
        // The session is cleared before the refresh task is started.
        SessionManager.clearSession();
        TaskManager.run(new RefreshSessionTask(null, null, null, new SettingsResetResult(), 7));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onSettingsResetSessionResult(SettingsResetResult settingsResetResult) {
        Intrinsics.checkParameterIsNotNull(settingsResetResult, "result");
        postEvent(settingsResetResult);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onRefreshApiSessionTaskResult(RefreshApiSessionResult refreshApiSessionResult) {
        Intrinsics.checkParameterIsNotNull(refreshApiSessionResult, "result");
        postEvent(refreshApiSessionResult);
        OrderView view = getView();
        if (view != null) {
            // The error is passed to showErrorType before loading is turned off.
            view.showErrorType(refreshApiSessionResult.output, refreshApiSessionResult.throwable);
            view.setLoading(false);
        }
        // Dictionaries are reloaded only after an error-free API session refresh.
        if (!refreshApiSessionResult.hasError()) {
            TaskManager.run(new DictionaryLoadTask(new UnitCache(false)));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onRefreshApiSessionTaskResult(RefreshSessionResult refreshSessionResult) {
        Intrinsics.checkParameterIsNotNull(refreshSessionResult, "result");
        postEvent(refreshSessionResult);
        OrderView view = getView();
        if (view != null) {
            view.setLoading(false);
            view.showErrorType(refreshSessionResult.output, refreshSessionResult.throwable);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onUpdateAccountDataTaskResult(UpdateAccountDataResult updateAccountDataResult) {
        Intrinsics.checkParameterIsNotNull(updateAccountDataResult, "result");
        // Only the loading state changes here; no error is shown for this result.
        postEvent(updateAccountDataResult);
        OrderView view = getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    public MainPresenter(Bundle bundle, OrderView view) {
        super(bundle, view);
    }
}
