/*
 * Base view model for a social login exchange. The constructor puts a LoginCallback into a child
 * ResponseViewModel, with the callback pointing back at this task and at the shared
 * SocialAuthViewModel. The callback calls the subclass's performLogin. Thrown errors and error
 * kinds end up at the event reporter passed to the constructor.
 */
package com.yandex.passport.auth.social.callback;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.auth.track.ResponseViewModel;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.a.t.dialogs.BaseViewModel;

import java.io.IOException;

import org.json.JSONException;

public abstract class SocialLoginTask extends BaseViewModel {

    public final SocialAuthViewModel viewModel;

    public final EventReporter errorReporter;

    public final ResponseViewModel authClient;

    public void dispatch(ErrorKind errorKind) {
        // LoginCallback.dispatch delegates here, so error kinds are only reported and cause no
        // other side effect.
        errorReporter.reportErrorKind(errorKind);
    }

    public SocialLoginTask(SocialAuthViewModel viewModel, EventReporter errorReporter) {
        this.viewModel = viewModel;
        this.errorReporter = errorReporter;

        // The callback reaches this task for login and error reporting, and reaches the shared
        // view model for results.
        LoginCallback loginCallback = new LoginCallback(this, viewModel);

        // addViewModel registers the child with this view model and hands it back, where it is
        // kept as authClient.
        authClient = addViewModel(new ResponseViewModel(loginCallback));
    }

    public abstract MasterAccount performLogin(ServerResponse serverResponse)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException;
}
