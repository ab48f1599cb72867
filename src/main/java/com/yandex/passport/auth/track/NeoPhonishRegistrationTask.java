/*
 * Registers a "neo-phonish" account for the owner view model on a worker thread. It reads the
 * environment, track id, names and mailing choice from the track. On success it passes the result
 * to the owner's onSuccessReg; on failure it publishes the mapped error. It clears the owner's
 * loading flag in every case.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

public final class NeoPhonishRegistrationTask implements Runnable {
    public final NeoPhonishRegistrationViewModel owner;
    public final RegTrack regTrack;

    @Override
    public final void run() {
        try {
            NeoPhonishRegistrationViewModel neoPhonishRegistrationViewModel = this.owner;
            // The analytics source is fixed to NEO_PHONISH_REGISTRATION rather than taken from the
            // track's properties.
            DomikResult result = neoPhonishRegistrationViewModel.loginHelper.registerNeoPhonish(this.regTrack.requireEnvironment(), this.regTrack.requireTrackId(), this.regTrack.getFirstName(), this.regTrack.getLastName(), AnalyticsFromValue.NEO_PHONISH_REGISTRATION, this.regTrack.getUnsubscribeMailing());
            // The callback runs inside the try, so an exception it throws is published as an error
            // too.
            neoPhonishRegistrationViewModel.onSuccessReg.invoke(this.regTrack, result);
        } catch (Exception e) {
            NeoPhonishRegistrationViewModel neoPhonishRegistrationViewModel = this.owner;
            neoPhonishRegistrationViewModel.error.postValue(neoPhonishRegistrationViewModel.errors.map(e));
        } finally {
            // The finally block clears loading on success, on a caught exception, and on anything
            // not caught.
            this.owner.isLoading.postValue(Boolean.FALSE);
        }
    }

    public NeoPhonishRegistrationTask(NeoPhonishRegistrationViewModel neoPhonishRegistrationViewModel, RegTrack regTrack) {
        this.owner = neoPhonishRegistrationViewModel;
        this.regTrack = regTrack;
    }
}
