/*
 * Base for the sign-in view models: gathers the cancellers of their background tasks so cancelAll
 * can stop them together, and holds the shared error event and loading flag that subclasses post
 * to from their tasks. isLoading starts as false.
 */
package com.yandex.passport.auth.track;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.internal.async.CancelCollection;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.theme.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAuthViewModel {
    public final CancelCollection canceller = new CancelCollection();

    public final SingleEventLiveData<EventError> error = new SingleEventLiveData<>();

    public final MutableLiveData<Boolean> isLoading = MainThreadLiveData.Companion.create(false);

    /**
     * Returns the same canceller it registers, so a caller can register and keep it in one step.
     */
    public final Canceller addCanceller(final Canceller canceller) {
        Intrinsics.checkNotNullParameter(canceller, "canceller");
        this.canceller.add(canceller);
        return canceller;
    }

    public final void cancelAll() {
        this.canceller.cancel();
    }
}
