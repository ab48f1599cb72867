/*
 * Starts lite registration for a track and reports the outcome through two callbacks supplied by
 * the caller. startRegistration sets loading and runs a RegisterLiteTask through
 * Task.executeAsync; that task reads loginHelper, onSuccess and onError from this instance and
 * posts loading false when done. The callbacks are invoked from inside the task rather than from
 * startRegistration.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterLiteViewModel extends BaseAuthViewModel {

    public final void startRegistration(LiteTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        this.isLoading.postValue(Boolean.TRUE);
        Canceller call = Task.executeAsync(new RegisterLiteTask(this, track));
        Intrinsics.checkNotNullExpressionValue(call, "Task.executeAsync {\n    \u2026ostValue(false)\n        }");
        // Registering the canceller ties the running registration to the view model's other tasks.
        addCanceller(call);
    }

    /**
     * Receives the raw exception from LoginHelper.registerLite, together with the track that
     * failed.
     */
    public final Function2<LiteTrack, Exception, Unit> onError;

    public final Function2<LiteTrack, DomikResult, Unit> onSuccess;

    public final LoginHelper loginHelper;

    public RegisterLiteViewModel(LoginHelper loginHelper, Function2<? super LiteTrack, ? super DomikResult, Unit> onSuccess, Function2<? super LiteTrack, ? super Exception, Unit> onError) {
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.loginHelper = loginHelper;
        this.onSuccess = (Function2<LiteTrack, DomikResult, Unit>) onSuccess;
        this.onError = (Function2<LiteTrack, Exception, Unit>) onError;
    }
}
