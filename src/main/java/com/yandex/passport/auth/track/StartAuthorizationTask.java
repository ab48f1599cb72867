/*
 * Starts an authorization for an AuthTrack on a worker. It fetches the preferred language, asks
 * the login helper which auth methods apply for the login, and hands the response to the owning
 * AuthTrackRouter. The router's handleAuthResponse gets the track updated with the language. Any
 * exception goes to handleAuthError with the original track. Loading is cleared in a finally
 * block, after either handler.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;

public final class StartAuthorizationTask implements Runnable {
    public final AuthTrackRouter owner;
    public final AuthTrack track;
    /**
     * Passed through as the last argument to startAuthorization, kept apart from the track.
     */
    public final String trackId;

    @Override
    public final void run() {
        try {
            Environment environment = this.track.requireEnvironment();
            String language = this.owner.clientChooser.getBackendClient(environment).fetchPreferredLanguage(this.track.getLanguage());
            // Both boolean flags are always false here. The application package and version come
            // from the track's properties.
            AuthMethodsInfo authMethodsInfo = this.owner.loginHelper.startAuthorization(environment, this.track.getLogin(), false, false, language, this.track.getProperties().getApplicationPackageName(), this.track.getProperties().getApplicationVersion(), this.trackId);
            AuthTrackRouter.handleAuthResponse(this.owner, this.track.withLanguage(language), authMethodsInfo);
        } catch (Exception e) {
            // Also catches failures from the language lookup and from handleAuthResponse itself.
            AuthTrackRouter.handleAuthError(this.owner, this.track, e);
        } finally {
            this.owner.isLoading.postValue(Boolean.FALSE);
        }
    }

    public StartAuthorizationTask(AuthTrackRouter authTrackRouter, AuthTrack authTrack, String trackId) {
        this.owner = authTrackRouter;
        this.track = authTrack;
        this.trackId = trackId;
    }
}
