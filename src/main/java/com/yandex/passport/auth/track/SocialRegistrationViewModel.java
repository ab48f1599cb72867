/*
 * Starts social registration for an AccountUpdateTrack by queuing SocialRegistrationTask. The task
 * reads clientChooser and contextUtils from this instance and reports through the three callbacks:
 * onStartError, onStartSuccess or onRegNotRequired. Loading is set here and cleared by the task.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.network.parser.ClientChooser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SocialRegistrationViewModel extends BaseAuthViewModel {
    public final ClientChooser clientChooser;
    public final ContextUtils contextUtils;
    /**
     * Receives the track with its language when the backend reports an empty state.
     */
    public final Function1<AccountUpdateTrack, Unit> onRegNotRequired;
    /**
     * Receives backend failures and an ErrorException for an unknown state.
     */
    public final Function1<Exception, Unit> onStartError;
    /**
     * Receives the track with track id, state, country and any alternative logins.
     */
    public final Function1<AccountUpdateTrack, Unit> onStartSuccess;

    public SocialRegistrationViewModel(ClientChooser clientChooser, ContextUtils contextUtils, Function1<? super Exception, Unit> onStartError, Function1<? super AccountUpdateTrack, Unit> onStartSuccess, Function1<? super AccountUpdateTrack, Unit> onRegNotRequired) {
        this.clientChooser = clientChooser;
        this.contextUtils = contextUtils;
        this.onStartError = (Function1<Exception, Unit>) onStartError;
        this.onStartSuccess = (Function1<AccountUpdateTrack, Unit>) onStartSuccess;
        this.onRegNotRequired = (Function1<AccountUpdateTrack, Unit>) onRegNotRequired;
    }

    public final void startSocialRegistration(AccountUpdateTrack socialRegistrationTrack) {
        // Uses setValue, unlike the other view models here, which updates at once and, on a
        // LiveData, must be called on the main thread.
        this.isLoading.setValue(Boolean.TRUE);
        Canceller canceller = Task.executeAsync(new SocialRegistrationTask(this, socialRegistrationTrack));
        addCanceller(canceller);
    }
}
