/*
 * Starts an activity without crashing when no app can handle the intent, and shows an error toast
 * instead.
 */
package com.yandex.passport.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.yandex.passport.R;
import com.yandex.passport.internal.Logger;

public final class SafeActivityStarter {
    public static final SafeActivityStarter INSTANCE = new SafeActivityStarter();

    /**
     * A null intent is ignored. The flags are added to the caller's intent object itself, so the
     * caller sees the change.
     */
    public static final void startActivitySafely(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addFlags(268468224);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("Failed to start activity", e);
            Toast.makeText(activity, R.string.passport_error_unknown, 1).show();
        }
    }
}
