/*
 * Holds the dependencies and callbacks that PhoneAuthorizeRunnable reads straight from this
 * object, and starts that runnable as a cancellable background task. Both authorize overloads
 * reduce to authorizeWithUid with the uid as a string. isLoading is raised here before the task
 * runs, and the runnable clears it when it ends.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RegTrackAuthViewModel extends BaseAuthViewModel {
    public final LoginHelper loginHelper;
    public final ErrorMapper errors;
    public final Function2<RegTrack, DomikResult, Unit> onSuccess;
    /**
     * Called with the track for which the phone still has to be confirmed; onSuccess is used for a
     * completed sign-in instead.
     */
    public final Function1<RegTrack, Unit> onPhoneConfirmationRequired;

    public RegTrackAuthViewModel(LoginHelper loginHelper, ErrorMapper errors, Function2<? super RegTrack, ? super DomikResult, Unit> onSuccess, Function1<? super RegTrack, Unit> onPhoneConfirmationRequired) {
        super();
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccessAuth");
        Intrinsics.checkNotNullParameter(onPhoneConfirmationRequired, "onPhoneConfirmationRequired");
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.onSuccess = (Function2<RegTrack, DomikResult, Unit>)onSuccess;
        this.onPhoneConfirmationRequired = (Function1<RegTrack, Unit>)onPhoneConfirmationRequired;
    }

    public final void authorizeWithUid(final RegTrack track, final String uid) {
        Intrinsics.checkNotNullParameter(track, "regTrack");
        // Both arguments must be non-null; a null throws here, before isLoading is raised or a
        // task is started.
        Intrinsics.checkNotNullParameter(uid, "selectedUid");
        this.isLoading.postValue(true);
        // The runnable keeps this view model, the track and the uid, and reads loginHelper, errors
        // and the callbacks from this object when it runs.
        final Canceller canceller = Task.executeAsync(new PhoneAuthorizeRunnable(this, track, uid));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n    \u2026)\n            }\n        }");
        this.addCanceller(canceller);
    }

    /**
     * The account the phone was confirmed for, by its uid.
     */
    public final void authorize(final RegTrack track, final String uid) {
        authorizeWithUid(track, uid);
    }

    public final void authorize(final RegTrack track, final com.yandex.passport.internal.Uid uid) {
        // The numeric uid value is turned into text, for example 123 becomes "123", then takes the
        // same path as the string overload.
        authorizeWithUid(track, String.valueOf(uid.getValue()));
    }
}
