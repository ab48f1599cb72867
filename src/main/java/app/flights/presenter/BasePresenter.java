/*
 * Base for presenters that hold their view through a weak reference, so a discarded view can be
 * collected and getView may return null. The constructor either clears leftover sticky events for
 * the subclass's event classes on a fresh start with no Bundle, or hands the Bundle to
 * onRestoreState. onStart marks the presenter active and clears the saved-state flag, which
 * onSaveInstanceState sets again.
 */
package app.flights.presenter;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import app.core.AppPreferences;
import app.task.TaskManager;
import app.ui.view.BaseView;

public class BasePresenter<V extends BaseView> {
    public boolean active;
    public boolean stateSaved;
    public final WeakReference<V> viewReference;

    /**
     * Both branches call overridable methods before subclass fields are initialized, so overrides
     * of getSubscribedEvents and onRestoreState must not rely on subclass field initializers.
     */
    public BasePresenter(Bundle bundle, V v) {
        this.viewReference = new WeakReference(v);
        if (bundle == null) {
            clearStickyEvents();
        } else {
            onRestoreState(bundle);
        }
    }

    public final AppPreferences getConfiguration() {
        AppPreferences configuration = AppPreferences.get();
        return configuration;
    }

    public List<? extends Class<?>> getSubscribedEvents() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public final V getView() {
        return this.viewReference.get();
    }

    // True while a task for any of the subscribed event classes is still running
    public final boolean hasStickyEvent() {
        Object obj;
        Iterator it = getSubscribedEvents().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                // The loop stops at the first class whose task is still in progress; an empty
                // class list yields false.
                if (TaskManager.instance.isInProgress((Class) obj)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    public void onSaveInstanceState(Bundle bundle) {
        this.stateSaved = true;
    }

    public void onStart() {
        this.active = true;
        this.stateSaved = false;
        app.util.AppUtils.T0(this);
    }

    public void onStop() {
    }

    public final void postEvent(Object obj) {
        // Removes this exact event object from the default EventBus sticky store.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(obj);
    }

    // Drops sticky events of the subscribed classes left over from an earlier screen
    public final void clearStickyEvents() {
        for (Class<?> eventClass : getSubscribedEvents()) {
            // A class with no stored event is skipped without error.
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(eventClass);
        }
    }

    public void onRestoreState(Bundle bundle) {
    }
}
