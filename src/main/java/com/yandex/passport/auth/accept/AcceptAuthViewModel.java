/*
 * Holds the dialog's outcome as two Boolean events: accept sets accepted to true, and cancel sets
 * cancelled to true. getFinish and getCancelled both return the same cancelled event, so observers
 * of either see every cancel.
 */
package com.yandex.passport.auth.accept;

import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.theme.SingleEventLiveData;

public final class AcceptAuthViewModel extends BaseViewModel {
    public final SingleEventLiveData<Boolean> accepted = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> cancelled = new SingleEventLiveData<>();

    public final void accept() {
        this.accepted.postValue(true);
    }

    public final void cancel() {
        this.cancelled.postValue(true);
    }

    public final SingleEventLiveData<Boolean> getAccepted() {
        return this.accepted;
    }

    /**
     * The user cancelled, so the screen finishes.
     */
    public final SingleEventLiveData<Boolean> getFinish() {
        return this.cancelled;
    }

    public final SingleEventLiveData<Boolean> getCancelled() {
        return this.cancelled;
    }
}
