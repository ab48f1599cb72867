/*
 * Background step of SuggestViewModel.startSuggest. It fetches login suggestions for the track's
 * login, language and names, attaches them to the track, then runs performSuggest on the same
 * thread.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.domik.router.RegTrack;

import java.util.List;

public final class SuggestTask implements Runnable {
    public final RegTrack track;

    @Override
    public final void run() {
        try {
            List<String> list = this.owner.clientChooser.getBackendClient(this.track.requireEnvironment())
                    .fetchSuggestions(this.track.requireTrackId(), this.track.getLogin(), this.track.getLanguage(), this.track.getFirstName(), this.track.getLastName());
            // performSuggest catches its own failures, so the catch below covers the steps before
            // this call: it clears loading and posts a mapped error.
            SuggestViewModel.access$performSuggest(this.owner, this.track.withLoginSuggestions(list));
        } catch (Throwable e) {
            this.owner.isLoading.postValue(false);
            this.owner.error.postValue(this.owner.errors.exceptionToErrorCode(e));
        }
    }

    public SuggestTask(SuggestViewModel suggestViewModel, RegTrack regTrack) {
        this.owner = suggestViewModel;
        this.track = regTrack;
    }

    public final SuggestViewModel owner;
}
