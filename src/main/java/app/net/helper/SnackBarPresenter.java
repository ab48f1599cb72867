/*
 * Shows snackbar messages on whichever activity was most recently started: it acts as activity
 * lifecycle callbacks to track that activity and receives SnackBarEvents posted on the default
 * EventBus on the main thread. Each event's string resource is resolved and shown in a
 * SnackbarView over the activity's content view, unless the same text was shown within the toast
 * duration. For post to reach it, the instance must be registered with the EventBus.
 */
package app.net.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import app.model.event.SnackBarEvent;
import app.ui.snackbar.SnackbarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import ru.yandex.mobile.avia.R;

import org.greenrobot.eventbus.Subscribe;

public class SnackBarPresenter implements Application.ActivityLifecycleCallbacks {

    public final Context context;
    /**
     * Weak, so a stopped activity can still be collected; it holds null until the first
     * onActivityStarted.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * Keyed by the resolved message text, not the resource id; entries are never removed.
     */
    public Map<String, Long> lastShownTimes;

    public SnackBarPresenter(Context context) {
        this.context = context;
        lastShownTimes = new HashMap<>();
    }

    public static void post(SnackBarEvent data) {
        org.greenrobot.eventbus.EventBus.getDefault().post(data);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSnackBar(SnackBarEvent data) {
        // Events that arrive before any activity has started, or after the activity was collected,
        // are dropped.
        if (this.currentActivity == null) {
            return;
        }
        Activity activity = this.currentActivity.get();
        if (activity == null) {
            return;
        }
        Objects.requireNonNull(data);
        String msg = this.context.getString(data.messageRes);
        Long previousTime = lastShownTimes.get(msg);
        Long now = System.currentTimeMillis();
        // the same message is not shown again while the previous one is still visible
        if (previousTime != null && now - previousTime < SnackbarView.getToastDuration()) {
            return;
        }
        lastShownTimes.put(msg, now);
        SnackbarView toast = new SnackbarView((ViewGroup) activity.findViewById(android.R.id.content));
        toast.title.setText(msg);
        toast.content.setBackgroundColor(context.getResources().getColor(R.color.error_toast_background, null));
        toast.show();
    }
}
