/*
 * Static view helpers; the one here asks the framework, through ViewCompat so it works on every
 * supported API level, to dispatch window insets to a view again.
 */
package com.yandex.passport.core.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

/**
 * View helpers of the screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * A screen's view gets the window insets again once it is attached, so that it lays out
     * below the status bar.
     */
    public static void fixWindowInsets(@NonNull View view) {
        // This only requests a new insets pass; the insets reach the view later through its
        // listeners, not during this call.
        ViewCompat.requestApplyInsets(view);
    }
}
