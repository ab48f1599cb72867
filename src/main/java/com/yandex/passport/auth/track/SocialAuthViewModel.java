/*
 * Completes an incomplete account, whether social, lite or neo-phonish, on a worker, then signs in
 * with the track's master token. startSocialAuth marks loading and queues completeSocialAuth. That
 * method picks a backend completion call by the track's state string, then authorizes by master
 * token with an analytics value matching that state. It reports either onAuthorized, with the
 * track updated with the login and password used, or onError. An unknown state is reported through
 * Logger.report and then through onError.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * Subclasses inherit this flow, and they must supply a callback that handles both outcomes.
 */
public class SocialAuthViewModel extends BaseAuthViewModel {
    public final SocialAuthCallback callback;
    public final ClientChooser clientChooser;
    public final LoginHelper loginHelper;

    public interface SocialAuthCallback {
        /**
         * Gets the track carrying the login and password actually sent, plus a result built from
         * the authorized account.
         */
        void onAuthorized(AccountUpdateTrack accountUpdateTrack, DomikResult domikResult);

        /**
         * Gets both backend failures and an unknown-state exception.
         */
        void onError(Exception exc);
    }

    public SocialAuthViewModel(LoginHelper loginHelper, ClientChooser clientChooser, SocialAuthCallback socialAuthCallback) {
        this.loginHelper = loginHelper;
        this.clientChooser = clientChooser;
        this.callback = socialAuthCallback;
    }

    public void startSocialAuth(AccountUpdateTrack accountUpdateTrack, String login, String password) {
        this.isLoading.postValue(Boolean.TRUE);
        // The worker takes the password before the login.
        addCanceller(Task.executeAsync(() -> completeSocialAuth(accountUpdateTrack, password, login)));
    }

    /**
     * Runs on the worker. The language is fetched first, and a failure there goes straight to
     * onError, like any later failure.
     */
    private void completeSocialAuth(AccountUpdateTrack accountUpdateTrack, String password, String login) {
        try {
            BackendClient backendClient = this.clientChooser.getBackendClient(accountUpdateTrack.requireEnvironment());
            String fetchPreferredLanguage = backendClient.fetchPreferredLanguage(accountUpdateTrack.getLanguage());
            AnalyticsFromValue analyticsFromValue;
            if ("complete_social".equals(accountUpdateTrack.getState())) {
                // complete_social sends no login, only the password and names.
                backendClient.completeSocial(accountUpdateTrack.getMasterToken(), accountUpdateTrack.requireTrackId(), fetchPreferredLanguage, password, accountUpdateTrack.getFirstName(), accountUpdateTrack.getLastName());
                analyticsFromValue = AnalyticsFromValue.SOCIAL_COMPLETION;
            } else if ("complete_social_with_login".equals(accountUpdateTrack.getState())) {
                backendClient.completeSocialWithLogin(accountUpdateTrack.getMasterToken(), accountUpdateTrack.requireTrackId(), fetchPreferredLanguage, login, password, accountUpdateTrack.getFirstName(), accountUpdateTrack.getLastName());
                analyticsFromValue = AnalyticsFromValue.SOCIAL_COMPLETION;
            } else if ("complete_lite".equals(accountUpdateTrack.getState())) {
                // Example: in the complete_lite state, when the track already holds an account,
                // the password stored in the track replaces the one typed, and that replacement is
                // also what onAuthorized later sees.
                if (accountUpdateTrack.getAccount() != null) {
                    password = accountUpdateTrack.getPassword();
                }
                backendClient.completeLite(accountUpdateTrack.getMasterToken(), accountUpdateTrack.requireTrackId(), fetchPreferredLanguage, login, password, accountUpdateTrack.getFirstName(), accountUpdateTrack.getLastName());
                analyticsFromValue = AnalyticsFromValue.LITE_COMPLETION;
            } else if ("complete_neophonish".equals(accountUpdateTrack.getState())) {
                // Sends the same arguments as complete_lite but is tagged NEO_PHONISH_COMPLETION.
                backendClient.completeNeoPhonish(accountUpdateTrack.getMasterToken(), accountUpdateTrack.requireTrackId(), fetchPreferredLanguage, login, password, accountUpdateTrack.getFirstName(), accountUpdateTrack.getLastName());
                analyticsFromValue = AnalyticsFromValue.NEO_PHONISH_COMPLETION;
            } else {
                // Example: a state of "x" reports "Unknown social account state: x" and passes
                // "Unknown account state: x" to onError. The return skips the loading reset below.
                Logger.report(new RuntimeException("Unknown social account state: " + accountUpdateTrack.getState()));
                this.callback.onError(new Exception("Unknown account state: " + accountUpdateTrack.getState()));
                return;
            }
            // Runs only after a completion call succeeded, and uses the same master token that
            // call used.
            MasterAccount masterAccount = this.loginHelper.authorizeByMasterToken(accountUpdateTrack.requireEnvironment(), accountUpdateTrack.getMasterToken(), analyticsFromValue);
            // No second value is passed to DomikResult.create, and the login action comes from the
            // track.
            this.callback.onAuthorized(accountUpdateTrack.withLogin(login).withPassword(password), DomikResult.Companion.create(masterAccount, null, accountUpdateTrack.getLoginAction()));
        } catch (Exception e) {
            this.callback.onError(e);
        }
        // Reached after success or after a caught exception.
        this.isLoading.postValue(Boolean.FALSE);
    }
}
