/*
 * Backend request behind one login validation: call asks the backend client for the track's
 * environment about the given login under the track id. LoginValidationViewModel.validateLogin
 * wraps it in a Task, and the returned string goes to LoginCheckSuccessConsumer, which treats
 * non-null as an error message and null as a valid login.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.domik.router.BaseTrack;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class LoginCheckCallable<V> implements Callable<String> {

    public final BaseTrack regTrack;

    public final String login;

    public LoginCheckCallable(LoginValidationViewModel viewModel, BaseTrack baseTrack, String loginArgument) {
        LoginValidationViewModel viewModel1 = viewModel;
        this.viewModel = viewModel1;
        this.regTrack = baseTrack;
        this.login = loginArgument;
    }

    @Override
    public final String call() throws ErrorException, IOException, JSONException {
        return viewModel.clientChooser.getBackendClient(regTrack.getEnvironment()).fetchSuggestedLogin(regTrack.getTrackId(), login);
    }

    public final LoginValidationViewModel viewModel;
}
