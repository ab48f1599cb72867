/*
 * Resolves a language and a challenge, then asks the backend to send an SMS code for the track. It
 * reports the outcome to the owning GenericSmsRequestViewModel. The language falls back to the
 * device default when the backend lookup fails. A challenge the caller did not supply is fetched
 * from the backend by track id. The owner's loading flag is cleared on each path that reaches its
 * end or the early return.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.network.parser.BackendClient;

public final class SmsRequestTask implements Runnable {
    public final String challenge;
    public final GenericSmsRequestViewModel owner;
    public final boolean skipPhone;
    public final BaseTrack track;

    @Override
    public final void run() {
        String language;
        BackendClient backendClient = this.owner.clientChooser.getBackendClient(this.track.requireEnvironment());
        try {
            // Any failure here is not fatal. The context's default language is used instead.
            language = backendClient.fetchPreferredLanguage(this.track.getLanguage());
        } catch (Exception e) {
            language = this.owner.contextUtils.getDefaultLanguage();
        }
        String challenge = this.challenge;
        // A null challenge means the caller had none. If fetching a suggestion fails, the error is
        // posted and the request is abandoned.
        if (challenge == null) {
            try {
                challenge = backendClient.fetchSuggestionByTrack(this.track.requireTrackId());
            } catch (Exception e) {
                GenericSmsRequestViewModel.access$postError(this.owner, this.track, e);
                // access$postError does not touch loading, so it is cleared here before returning.
                this.owner.isLoading.postValue(Boolean.FALSE);
                return;
            }
        }
        try {
            // When skipPhone is true, the phone number is sent as null and the flag itself is
            // forwarded too.
            PhoneConfirmationResult result = backendClient.requestSmsCode(this.track.requireTrackId(), this.skipPhone ? null : this.track.getPhoneNumber(), language, challenge, SmsMethod.BY_SMS, this.skipPhone);
            // An already confirmed phone skips the code step and only the track is reported.
            // Otherwise the result goes to onSmsRequested.
            if (result.isPhoneConfirmed()) {
                this.owner.onPhoneConfirmed.invoke(this.track);
            } else {
                this.owner.onSmsRequested.invoke(this.track, result);
            }
        } catch (Exception e) {
            GenericSmsRequestViewModel.access$postError(this.owner, this.track, e);
        }
        // Reached after success or after a posted request error.
        this.owner.isLoading.postValue(Boolean.FALSE);
    }

    public SmsRequestTask(GenericSmsRequestViewModel genericSmsRequestViewModel, BaseTrack baseTrack, String challenge, boolean skipPhone) {
        this.owner = genericSmsRequestViewModel;
        this.track = baseTrack;
        this.challenge = challenge;
        this.skipPhone = skipPhone;
    }
}
