/*
 * Starts a neo-phonish registration for a RegTrack on a background task. It marks loading first,
 * then NeoPhonishRegistrationTask does the work and clears loading. The task reads loginHelper,
 * errors and onSuccessReg straight from this instance.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NeoPhonishRegistrationViewModel extends BaseAuthViewModel {
    public final ErrorMapper errors;
    public final LoginHelper loginHelper;
    /**
     * Receives the original track and the registration result.
     */
    public final Function2<RegTrack, DomikResult, Unit> onSuccessReg;

    public NeoPhonishRegistrationViewModel(LoginHelper loginHelper, ErrorMapper errors, Function2<? super RegTrack, ? super DomikResult, Unit> onSuccessReg) {
        this.loginHelper = loginHelper;
        this.errors = errors;
        // An unchecked cast narrows the wildcard callback so the task can invoke it with concrete
        // types.
        this.onSuccessReg = (Function2<RegTrack, DomikResult, Unit>) onSuccessReg;
    }

    public final void startNeoPhonishRegistration(RegTrack regTrack) {
        this.isLoading.postValue(Boolean.TRUE);
        Canceller canceller = Task.executeAsync(new NeoPhonishRegistrationTask(this, regTrack));
        addCanceller(canceller);
    }
}
