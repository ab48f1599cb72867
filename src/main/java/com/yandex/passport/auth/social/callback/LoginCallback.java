/*
 * Adapts ResponseViewModel's listener interface to social login. The login call and the handling
 * of errors and error kinds go to the owning SocialLoginTask. Successes, partial results and auth
 * results are written into the shared SocialAuthViewModel, where fragments read them.
 */
package com.yandex.passport.auth.social.callback;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.auth.track.ResponseViewModel;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;

import java.io.IOException;

import org.json.JSONException;

public class LoginCallback implements ResponseViewModel.ResponseListener {

    public final SocialLoginTask loginTask;

    public final SocialAuthViewModel viewModel;

    public LoginCallback(SocialLoginTask loginTask, SocialAuthViewModel viewModel) {
        this.loginTask = loginTask;
        this.viewModel = viewModel;
    }

    @Override
    public MasterAccount performLogin(ServerResponse response) throws IOException, JSONException,
            ErrorException, AuthorizationRequiredException {
        // The network exchange lives in the task subclass's performLogin. Its checked exceptions
        // pass straight back to the ResponseViewModel that called this method.
        return loginTask.performLogin(response);
    }

    @Override
    public void onError(Throwable throwable) {
        loginTask.errorReporter.reportError(throwable);
    }

    @Override
    public void onLoginSuccess(MasterAccount account, ServerResponse socialRegistrationContext) {
        // The success is stored in the view model before the account is posted, so anything
        // reacting to the posted value can already read the stored state.
        viewModel.setLoginSuccess(account, socialRegistrationContext);
        viewModel.getLoginResult().postValue(account);
    }

    @Override
    public void onPartialResult(String token, ProviderType reason) {
        viewModel.setPartialResult(token, reason);
    }

    @Override
    public void onAuthResult(SocialAuthException.ErrorPair callback) {
        // mapState applies this lambda to the current state, so only the auth result in that state
        // is replaced.
        viewModel.mapState(state -> state.setAuthResult(callback));
    }

    @Override
    public void dispatch(ErrorKind errorKind) {
        loginTask.dispatch(errorKind);
    }
}
