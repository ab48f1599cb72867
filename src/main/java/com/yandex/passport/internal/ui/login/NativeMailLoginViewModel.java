/*
 * Logs a user into a mail account with a login and password on a background task and exposes the
 * outcome as LiveData. loginWithPassword reports the start, posts progress on, then runs
 * authorizeMailish. Success posts the account to loginResult, and failure posts a mapped error
 * code to the error event. Both paths then post progress off.
 */
package com.yandex.passport.internal.ui.login;

import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.api.PassportSocialConfiguration;

public class NativeMailLoginViewModel extends BaseViewModel {
    public final ErrorMapper errorMapper;
    public final SocialAuthReporter eventReporter;
    public final MainThreadLiveData<MasterAccount> loginResult = MainThreadLiveData.Companion.create();
    public final LoginHelper loginInteractor;
    public final Environment environment;

    public NativeMailLoginViewModel(Environment environment, LoginHelper loginInteractor, SocialAuthReporter eventReporter) {
        this.errorMapper = new ErrorMapper();
        this.environment = environment;
        this.loginInteractor = loginInteractor;
        this.eventReporter = eventReporter;
    }

    public void loginWithPassword(String login, String password) {
        // The configuration is fixed to MAILISH_RAMBLER, and its provider code is what
        // performLogin sends, so every call here uses that provider code.
        SocialConfiguration socialConf = SocialConfiguration.ofConfiguration(PassportSocialConfiguration.MAILISH_RAMBLER);
        eventReporter.reportLoginStarted(socialConf, false, "native_mail_password");
        getShowProgressData().postValue(true);
        // The subscription is handed to addCanceller so the running task is tied to this view
        // model; results come back through onLoginSuccess or onLoginError.
        addCanceller(Task.create(() -> performLogin(login, password, socialConf)).runOnBackground().subscribe(this::onLoginSuccess, this::onLoginError));
    }

    public MainThreadLiveData<MasterAccount> getLoginResult() {
        return loginResult;
    }

    /**
     * Runs on the background thread; any exception it throws ends in onLoginError, which maps it
     * to an error code.
     */
    private MasterAccount performLogin(String login, String password, SocialConfiguration socialConf) throws Exception {
        return loginInteractor.authorizeMailish(environment, login, password, socialConf.getProviderCode(), AnalyticsFromValue.NATIVE_MAIL_PASSWORD);
    }

    private void onLoginSuccess(MasterAccount account) {
        loginResult.postValue(account);
        getShowProgressData().postValue(false);
    }

    public final void onLoginError(final Throwable error) {
        getErrorCodeEvent().postValue(errorMapper.exceptionToErrorCode(error));
        getShowProgressData().postValue(false);
    }
}
