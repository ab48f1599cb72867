package app.ui.base;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportAutoLoginResult;

import app.core.AppPreferences;

public final class AutoLoginSuccessHandler implements w.t.b {

    public static final AutoLoginSuccessHandler instance = new AutoLoginSuccessHandler();

    /**
     * Expects a PassportAutoLoginResult, and any other object fails the cast. The success event is
     * reported before the uid is stored.
     */
    @Override
    public void d(final Object o) {
        final PassportAutoLoginResult result = (PassportAutoLoginResult) o;

        m.i.a.a.a_2.b.a.b("passport/autologin/success");

        final PassportAccount account = result.getAccount();
        AppPreferences.getInstance().setYandexUid(account.getUid());
    }
}
