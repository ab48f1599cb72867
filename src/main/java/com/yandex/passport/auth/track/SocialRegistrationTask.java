/*
 * Prepares a social-registration track before its form is shown. It resolves a language, asks the
 * backend to start registration, and checks the returned state. It then adds a track id, the
 * state, optional alternative logins and a country. The result goes to exactly one of the owner's
 * callbacks: onRegNotRequired, onStartError or onStartSuccess. Loading is cleared on every path
 * that returns or finishes.
 */
package com.yandex.passport.auth.track;

import android.text.TextUtils;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.arguments.AuthTrack;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.parser.BackendClient;

import java.util.List;
import java.util.Locale;

public final class SocialRegistrationTask implements Runnable {
    public final SocialRegistrationViewModel owner;
    public final AccountUpdateTrack track;

    @Override
    public final void run() {
        String language;
        AccountUpdateTrack accountUpdateTrack = this.track;
        Environment environment = accountUpdateTrack.requireEnvironment();
        BackendClient backendClient = this.owner.clientChooser.getBackendClient(environment);
        try {
            // Passes null, so no language hint from the track is given.
            language = backendClient.fetchPreferredLanguage(null);
        } catch (Exception e) {
            Logger.warn("Failed to receive suggested language", e);
            language = this.owner.contextUtils.getDefaultLanguage();
        }
        // The language is set on the track before any further call, so every callback gets a track
        // that carries it.
        AccountUpdateTrack trackWithLanguage = accountUpdateTrack.withLanguage(language);
        AuthTrack fetchTrackAuthorization;
        try {
            fetchTrackAuthorization = backendClient.startRegistration(trackWithLanguage.getMasterToken(), language);
        } catch (Exception e) {
            this.owner.isLoading.postValue(Boolean.FALSE);
            this.owner.onStartError.invoke(e);
            return;
        }
        // An empty state sends the track with the language to onRegNotRequired. Here loading is
        // cleared after the callback rather than before.
        if ("".equals(fetchTrackAuthorization.getState())) {
            this.owner.onRegNotRequired.invoke(trackWithLanguage);
            this.owner.isLoading.postValue(Boolean.FALSE);
            return;
        }
        // A state outside the known set fails with ErrorException "unknown_state_complete_reg"
        // instead of building a track.
        if (!AuthTrack.Companion.getKnownStates().contains(fetchTrackAuthorization.getState())) {
            this.owner.isLoading.postValue(Boolean.FALSE);
            this.owner.onStartError.invoke(new ErrorException("unknown_state_complete_reg"));
            return;
        }
        // The track id and state come from the backend response, not from the incoming track.
        AccountUpdateTrack updatedTrack = trackWithLanguage.withTrackId(fetchTrackAuthorization.getTrackId()).withState(fetchTrackAuthorization.getState());
        // Login suggestions are fetched only when both the session id and extra are non-empty. A
        // failure here aborts the whole start.
        if (!TextUtils.isEmpty(fetchTrackAuthorization.getSessionId()) && !TextUtils.isEmpty(fetchTrackAuthorization.getExtra())) {
            try {
                List<String> fetchSuggestions = backendClient.fetchSuggestions(fetchTrackAuthorization.getTrackId(), null, language, fetchTrackAuthorization.getSessionId(), fetchTrackAuthorization.getExtra());
                updatedTrack = updatedTrack.withAlternativeLogins(fetchSuggestions);
            } catch (Exception e) {
                this.owner.isLoading.postValue(Boolean.FALSE);
                this.owner.onStartError.invoke(e);
                return;
            }
        }
        try {
            // The country suggestion is looked up by the new track id set just above.
            updatedTrack = updatedTrack.withCountry(backendClient.fetchSuggestionByTrack(updatedTrack.requireTrackId()));
        } catch (Exception e) {
            // Without a suggestion the device locale decides the country.
            Logger.error("Error loading country suggestion", e);
            Locale locale = Locale.getDefault();
            String country = locale.getCountry();
            updatedTrack = updatedTrack.withCountry(country);
        }
        // Called only after the country is set, whether it came from the backend or from the
        // locale.
        this.owner.onStartSuccess.invoke(updatedTrack);
        this.owner.isLoading.postValue(Boolean.FALSE);
    }

    public SocialRegistrationTask(SocialRegistrationViewModel socialRegistrationViewModel, AccountUpdateTrack accountUpdateTrack) {
        this.owner = socialRegistrationViewModel;
        this.track = accountUpdateTrack;
    }
}
