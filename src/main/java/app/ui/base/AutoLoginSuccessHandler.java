/*
 * Rx callback for a successful Passport auto-login: it reports an analytics event, then stores the
 * logged-in account's uid in AppPreferences.
 */
package app.ui.base;

import app.analytics.Analytics;
import rx.functions.Action1;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportAutoLoginResult;

import app.core.AppPreferences;

public final class AutoLoginSuccessHandler implements Action1<Object> {

    public static final AutoLoginSuccessHandler INSTANCE = new AutoLoginSuccessHandler();

    @Override
    public void call(final Object o) {
        // The cast throws ClassCastException for anything other than a PassportAutoLoginResult,
        // and it does so before the event is reported.
        final PassportAutoLoginResult result = (PassportAutoLoginResult) o;

        Analytics.reportEvent("passport/autologin/success");

        final PassportAccount account = result.getAccount();
        AppPreferences.getInstance().setYandexUid(account.getUid());
    }
}
