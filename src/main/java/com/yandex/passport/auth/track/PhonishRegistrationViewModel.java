/*
 * Starts a phonish registration for a RegTrack on a background task. It sets loading, then queues
 * PhonishRegistrationTask, which reads loginHelper, errors and onSuccessPhonishAuth from this
 * instance and clears loading when done.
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

/**
 * Its three fields are read by PhonishRegistrationTask and must be set before a task starts.
 */
public final class PhonishRegistrationViewModel extends BaseAuthViewModel {
    public final ErrorMapper errors;
    public final LoginHelper loginHelper;
    public final Function2<RegTrack, DomikResult, Unit> onSuccessPhonishAuth;

    public PhonishRegistrationViewModel(LoginHelper loginHelper, ErrorMapper errors, Function2<? super RegTrack, ? super DomikResult, Unit> onSuccessPhonishAuth) {
        this.loginHelper = loginHelper;
        this.errors = errors;
        // An unchecked cast narrows the wildcard callback to concrete parameter types.
        this.onSuccessPhonishAuth = (Function2<RegTrack, DomikResult, Unit>) onSuccessPhonishAuth;
    }

    /**
     * Must be called with a track that carries an environment, a track id and a phone number.
     */
    public final void startPhonishRegistration(RegTrack regTrack) {
        this.isLoading.postValue(Boolean.TRUE);
        Canceller canceller = Task.executeAsync(new PhonishRegistrationTask(this, regTrack));
        addCanceller(canceller);
    }
}
