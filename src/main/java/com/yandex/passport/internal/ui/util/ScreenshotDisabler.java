/*
 * Lifecycle observer that keeps the secure window flag up to date for a password field's screen.
 * While the screen is resumed, a pre-draw listener asks the SecureFlagUpdater to update the flag
 * before every frame; the updater is handed this object and reaches the field and window through
 * the static accessors. On destroy the flag is cleared on the host activity's window.
 */
package com.yandex.passport.internal.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.passport.theme.SecureFlagUpdater;

/**
 * Keeps a screen with a password field out of screenshots and the recent apps' previews while
 * the screen is shown and the password is in plain text (the field's toggle shows it).
 */
public final class ScreenshotDisabler implements LifecycleObserver {

    @NonNull
    private final View passwordView;

    /**
     * Built with this instance so the updater can use getEditText and getWindow on it.
     */
    @NonNull
    private final SecureFlagUpdater secureFlagUpdater = new SecureFlagUpdater(this);

    /**
     * The password's toggle only redraws the field, without a new layout, so the flag is brought
     * up to date before each draw (a layout is always followed by one).
     */
    @NonNull
    private final ViewTreeObserver.OnPreDrawListener preDrawUpdater = () -> {
        secureFlagUpdater.onGlobalLayout();
        // Returning true lets the frame draw; only the flag's update is added.
        return true;
    };

    public ScreenshotDisabler(@NonNull View passwordView) {
        this.passwordView = passwordView;
    }

    /** The password field, whose transformation tells whether the password shows. */
    public static TextView getEditText(@NonNull ScreenshotDisabler disabler) {
        // The view passed to the constructor must be a TextView, or this cast throws
        // ClassCastException.
        return (TextView) disabler.passwordView;
    }

    @Nullable
    public static Window getWindow(@NonNull ScreenshotDisabler disabler) {
        // Null when no Activity can be found behind the view's context.
        final Activity activity = activityOf(disabler.passwordView.getContext());
        return activity != null ? activity.getWindow() : null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The listener is added only while resumed, and the flag is also updated at once, so it is
        // right before the first frame.
        passwordView.getViewTreeObserver().addOnPreDrawListener(preDrawUpdater);
        secureFlagUpdater.onGlobalLayout();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Removing the listener stops updates; the flag keeps whatever value it last had.
        passwordView.getViewTreeObserver().removeOnPreDrawListener(preDrawUpdater);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        final Activity activity = activityOf(passwordView.getContext());
        if (activity != null) {
            // FLAG_SECURE is cleared whatever set it.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Nullable
    private static Activity activityOf(@Nullable Context context) {
        // Peels context wrappers, such as a theme wrapper, until an Activity turns up; a base that
        // is not a ContextWrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
