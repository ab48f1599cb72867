/*
 * View model that logs in with fixed user credentials on a background task. startLogin marks
 * progress. performLogin calls the login helper and posts the new account's uid. On failure it
 * reports the error and sets the loading flag according to the kind of failure. Progress is
 * cleared after either outcome.
 */
package com.yandex.passport.a.t.login;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.theme.SingleEventLiveData;

import java.io.IOException;

import org.json.JSONException;

public class LoginViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> isLoadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inProgressLiveData = new MutableLiveData<>();
    public final SingleEventLiveData<Uid> uidLiveData = new SingleEventLiveData<>();

    public final LoginHelper loginInteractor;
    public final UserCredentials credentials;

    public final EventReporter callback;

    public LoginViewModel(
            LoginHelper loginInteractor,
            UserCredentials credentials,
            boolean needToLoad,
            EventReporter callback
    ) {
        this.loginInteractor = loginInteractor;
        this.credentials = credentials;
        this.callback = callback;
        inProgressLiveData.setValue(false);
        // The loading flag starts from needToLoad and is later changed only by a failed login.
        isLoadingLiveData.setValue(needToLoad);
    }

    private void performLogin() {
        try {
            MasterAccount account = loginInteractor.login(
                    credentials,
                    null,
                    AnalyticsFromValue.CREDENTIALS_LOGIN,
                    null,
                    null
            );
            uidLiveData.postValue(account.getUid());
        } catch (JSONException | IOException e) {
            callback.reportError(e.getMessage());
            isLoadingLiveData.postValue(true);
        } catch (Exception e) {
            callback.reportError(e.getMessage());
            isLoadingLiveData.postValue(false);
        }
        // Runs after success and after either catch, so progress ends false once the task
        // completes.
        inProgressLiveData.postValue(false);
    }

    public void startLogin() {
        // setValue runs on the caller's thread, which LiveData requires to be the main thread, so
        // true is set before the task's posted false can arrive.
        inProgressLiveData.setValue(true);
        addCanceller(Task.executeAsync(this::performLogin));
    }

}
