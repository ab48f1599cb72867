/*
 * Background step of VerifySmsViewModel.verifyCode: it confirms the code for the track id with the
 * backend, clears loading, and passes the track to onSmsCorrect. Any throwable, including one from
 * that callback, goes to handleVerifyError.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.domik.router.RegTrack;

import com.yandex.passport.domik.router.BaseTrack;

public final class VerifySmsTask implements Runnable {

    @Override
    public final void run() {
        try {
            owner.clientChooser
                    .getBackendClient(track.requireEnvironment())
                    .confirmTrackCode(
                            track.requireTrackId(),
                            code,
                            isRepeat);
            owner.isLoading.postValue(false);
            // A RegTrack is passed on marked as phone-confirmed; any other track is passed
            // unchanged.
            owner.onSmsCorrect.invoke(track instanceof RegTrack ? ((RegTrack) track).withPhoneConfirmed(true) : track);
        } catch (Throwable th) {
            VerifySmsViewModel.access$handleVerifyError(owner, th);
        }
    }

    public VerifySmsTask(VerifySmsViewModel verifySmsViewModel
            , BaseTrack baseTrack
            , String str
            , boolean z) {
        this.owner = verifySmsViewModel;
        this.track = baseTrack;
        this.code = str;
        this.isRepeat = z;
    }

    public final VerifySmsViewModel owner;
    public final BaseTrack track;
    public final String code;
    public final boolean isRepeat;
}
