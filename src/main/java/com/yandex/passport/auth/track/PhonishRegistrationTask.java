/*
 * Registers a phonish account from the track's environment, track id and phone number on a worker
 * thread. It then calls the owner's onSuccessPhonishAuth with the track and result. Any Throwable
 * is mapped and published as the owner's error.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

public final class PhonishRegistrationTask implements Runnable {
    public final PhonishRegistrationViewModel owner;
    public final RegTrack regTrack;

    @Override
    public final void run() {
        try {
            PhonishRegistrationViewModel phonishRegistrationViewModel = this.owner;
            // Sends only the phone number, with no name or password.
            DomikResult result = phonishRegistrationViewModel.loginHelper.registerPhonish(this.regTrack.requireEnvironment(), this.regTrack.requireTrackId(), this.regTrack.getPhoneNumber());
            phonishRegistrationViewModel.onSuccessPhonishAuth.invoke(this.regTrack, result);
            this.owner.isLoading.postValue(Boolean.FALSE);
        } catch (Throwable th) {
            PhonishRegistrationViewModel phonishRegistrationViewModel = this.owner;
            phonishRegistrationViewModel.error.postValue(phonishRegistrationViewModel.errors.map(th));
            // Loading is cleared separately in each branch, after the callback or after the error
            // is posted.
            this.owner.isLoading.postValue(Boolean.FALSE);
        }
    }

    public PhonishRegistrationTask(PhonishRegistrationViewModel phonishRegistrationViewModel, RegTrack regTrack) {
        this.owner = phonishRegistrationViewModel;
        this.regTrack = regTrack;
    }
}
