/*
 * Holds the state of a sign-in-by-track screen: events for closing, progress and the authorization
 * result, plus an ordered list of error codes.
 */
package com.yandex.passport.auth.action;

import androidx.lifecycle.ViewModel;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.theme.SingleEventLiveData;

import java.util.ArrayList;
import java.util.List;

public final class AuthByTrackViewModel extends ViewModel {
    public final SingleEventLiveData<Boolean> closeLiveData = new SingleEventLiveData<>();
    public final List<String> errors = new ArrayList();
    public final SingleEventLiveData<Boolean> progressLiveData = new SingleEventLiveData<>();
    public final SingleEventLiveData<AuthorizationResult> resultLiveData = new SingleEventLiveData<>();

    public final void addError(EventError eventError) {
        // Only the error code is kept, in arrival order. Duplicates are kept too.
        this.errors.add(eventError.getErrorCode());
    }

    public final SingleEventLiveData<Boolean> getCloseLiveData() {
        return this.closeLiveData;
    }

    public final ArrayList<String> getErrors() {
        // Returns a copy, so changes to it never touch the stored list.
        return new ArrayList<>(this.errors);
    }

    public final SingleEventLiveData<Boolean> getProgressLiveData() {
        return this.progressLiveData;
    }

    public final SingleEventLiveData<AuthorizationResult> getResultLiveData() {
        return this.resultLiveData;
    }

    public final void setErrors(List<String> list) {
        // Replaces the list rather than appending to it. Clearing comes first, so an empty list
        // leaves no errors.
        this.errors.clear();
        this.errors.addAll(list);
    }
}
