/*
 * Starts stoken-based sign-in for an AuthTrack as a cancellable background task through
 * StokenAuthorizeRunnable, which reads loginHelper, errors, onSuccess and onFailure straight from
 * this object. onSuccess receives the track and its DomikResult; onFailure receives the error
 * mapped by ErrorMapper. cancelAll from the base class stops a pending task.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StokenAuthViewModel extends BaseAuthViewModel {
    public final LoginHelper loginHelper;
    public final ErrorMapper errors;
    public final Function2<AuthTrack, DomikResult, Unit> onSuccess;
    public final Function1<EventError, Unit> onFailure;

    public StokenAuthViewModel(LoginHelper loginHelper, ErrorMapper errors, Function2<? super AuthTrack, ? super DomikResult, Unit> onSuccess, Function1<? super EventError, Unit> onFailure) {
        super();
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.onSuccess = (Function2<AuthTrack, DomikResult, Unit>)onSuccess;
        this.onFailure = (Function1<EventError, Unit>)onFailure;
    }

    public final void authorizeByStoken(final AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "track");
        // Raised before the task starts; the runnable clears it on both the success path and the
        // failure path.
        this.isLoading.postValue(true);
        final Canceller canceller = Task.executeAsync(new StokenAuthorizeRunnable(this, authTrack));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n    \u2026)\n            }\n        }");
        this.addCanceller(canceller);
    }

}
