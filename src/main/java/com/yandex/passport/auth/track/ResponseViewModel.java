/*
 * processResponse raises isLoading and runs handleResponse as a cancellable task. A response whose
 * provider code maps to a ProviderType ends as a partial result with a normalized login; otherwise
 * the listener performs the login and then receives onLoginSuccess. Failures are sorted by type: a
 * SocialAuthException with a reason is also a partial result; other social errors go to
 * onAuthResult, dispatch or onError; IOException and any other throwable go to onError. Every
 * failure except a partial result also posts an EventError.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.auth.social.callback.ErrorKind;
import com.yandex.passport.auth.social.callback.ProviderType;
import com.yandex.passport.auth.social.callback.ServerResponse;
import com.yandex.passport.auth.social.callback.SocialAuthException;
import com.yandex.passport.internal.util.StringUtil;

import java.io.IOException;

/**
 * Handles a social sign-in response on a background task, telling its listener how it went.
 */
public class ResponseViewModel extends BaseAuthViewModel {

    public interface ResponseListener {

        MasterAccount performLogin(ServerResponse response) throws Exception;

        void onError(Throwable throwable);

        void onLoginSuccess(MasterAccount account, ServerResponse response);

        void onPartialResult(String login, ProviderType providerType);

        void onAuthResult(SocialAuthException.ErrorPair servers);

        void dispatch(ErrorKind errorKind);
    }

    public final ResponseListener listener;

    public ResponseViewModel(ResponseListener listener) {
        this.listener = listener;
    }

    private void handleResponse(ServerResponse response) {
        try {
            String providerCode = response.getProviderCode();
            ProviderType providerType = ProviderType.Companion.from(providerCode);
            // A known provider code skips performLogin completely. The early return avoids the
            // isLoading post at the end, since loading is cleared just above.
            if (providerType != null) {
                String login = StringUtil.normalize(response.getLogin());
                listener.onPartialResult(login, providerType);
                isLoading.postValue(false);
                return;
            } else {
                MasterAccount account = listener.performLogin(response);
                listener.onLoginSuccess(account, response);
            }
        } catch (SocialAuthException e) {
            // A reason on the exception gives the same partial result as a known provider code,
            // using the exception's provider type.
            if (e.reason != null) {
                String login = StringUtil.normalize(response.getLogin());
                listener.onPartialResult(login, e.reason);
                isLoading.postValue(false);
                return;
            } else {
                SocialAuthException.ErrorPair callback = e.callback;
                // onAuthResult is called only when the exception carries an error pair; the
                // kind-based handling below runs whether or not it did.
                if (callback != null) {
                    listener.onAuthResult(callback);
                }
                // SMTP_INCOMPLETE_PARAMS is not reported to the listener, but it is still posted
                // to error below. Other known kinds go to the listener's dispatch, and unrecognized messages
                // go to onError.
                ErrorKind kind = ErrorKind.from(e.getMessage());
                if (kind != ErrorKind.SMTP_INCOMPLETE_PARAMS) {
                    if (kind != null) {
                        listener.dispatch(kind);
                    } else {
                        listener.onError(e);
                    }
                }
                error.postValue(new EventError(e.getMessage(), e));
            }
        } catch (IOException e2) {
            listener.onError(e2);
            // Network failures are posted under the fixed code "network error".
            error.postValue(new EventError("network error", e2));
        } catch (Throwable th) {
            listener.onError(th);
            // Any other throwable, including an Error, is posted with UNKNOWN_ERROR's code.
            error.postValue(new EventError(ErrorKind.UNKNOWN_ERROR.errorCode, th));
        }
        // Reached after a full login and after every failure that did not end in a partial result.
        isLoading.postValue(false);
    }

    public void processResponse(ServerResponse response) {
        isLoading.postValue(true);
        addCanceller(
                Task.executeAsync(() -> {
                    handleResponse(response);
                })
        );

    }

}
