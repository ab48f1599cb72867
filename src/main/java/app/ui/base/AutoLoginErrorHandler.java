/*
 * Rx callback that ignores the throwable itself and only reports a fixed auto-login error event to
 * Analytics.
 */
package app.ui.base;

import app.analytics.Analytics;
import rx.functions.Action1;

public final class AutoLoginErrorHandler implements Action1<Throwable> {

    public static final AutoLoginErrorHandler INSTANCE = new AutoLoginErrorHandler();

    @Override
    public void call(final Throwable error) {
        Analytics.reportEvent("passport/autologin/error");
    }
}
