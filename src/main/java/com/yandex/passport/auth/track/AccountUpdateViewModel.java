/*
 * Fetches alternative login suggestions for an account-update track on a background task and hands
 * the enriched track to a callback. update marks loading and runs doUpdate asynchronously.
 * doUpdate picks a backend client for the track's environment, requests suggestions from the
 * track's id, login, language and names, then passes track.withAlternativeLogins(...) to
 * UpdateCallback.onLoginSuccess. Failures go through the ErrorMapper into the inherited error
 * LiveData.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;

import java.util.List;

public class AccountUpdateViewModel extends BaseAuthViewModel {

    public final ClientChooser clientChooser;
    public final ErrorMapper exceptionMapper;

    /**
     * Receives the track carrying the suggestions; it is called from inside doUpdate, so it runs
     * on whatever thread Task.executeAsync uses.
     */
    public final UpdateCallback callback;

    public AccountUpdateViewModel(
            ClientChooser clientChooser,
            ErrorMapper exceptionMapper,
            UpdateCallback callback) {
        this.clientChooser = clientChooser;
        this.exceptionMapper = exceptionMapper;
        this.callback = callback;
    }

    public void update(final AccountUpdateTrack track) {
        isLoading.postValue(true);
        // The returned canceller is registered through addCanceller along with the view model's
        // other tasks.
        addCanceller(Task.executeAsync(() -> AccountUpdateViewModel.this.doUpdate(track)));
    }

    /**
     * Any failure is mapped and posted to error. This includes an exception thrown by the
     * callback. Loading is reset only on this failure path.
     */
    private void doUpdate(AccountUpdateTrack track) {
        try {
            final BackendClient backendClient = clientChooser.getBackendClient(track.getEnvironment());
            List<String> alternativeLogins =
                    backendClient.fetchSuggestions(
                            track.getTrackId(),
                            track.getLogin(),
                            track.getLanguage(),
                            track.getFirstName(),
                            track.getLastName());
            callback.onLoginSuccess(track.withAlternativeLogins(alternativeLogins));
        } catch (Throwable e) {
            isLoading.postValue(false);
            error.postValue(exceptionMapper.mapException(e));
        }
    }

    public interface UpdateCallback {
        void onLoginSuccess(AccountUpdateTrack track);
    }
}
