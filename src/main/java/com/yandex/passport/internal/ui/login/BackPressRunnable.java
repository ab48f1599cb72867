/*
 * Presses back on the fragment's activity when run, but only if finishOnBack was set. When the
 * fragment has no activity, for example once it is detached, the run does nothing.
 */
package com.yandex.passport.internal.ui.login;

import androidx.activity.ComponentActivity;

public final class BackPressRunnable implements Runnable {

    public final SocialFragment host;
    public final boolean finishOnBack;

    public BackPressRunnable(SocialFragment host, boolean finishOnBack) {
        this.host = host;
        this.finishOnBack = finishOnBack;
    }

    @Override
    public final void run() {
        if (finishOnBack) {
            ComponentActivity activity = host.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
