/*
 * Checks an SMS code for any BaseTrack: verifyCode raises the loading flag and runs a
 * VerifySmsTask. On success that task calls onSmsCorrect; on failure it calls handleVerifyError.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.network.parser.ClientChooser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VerifySmsViewModel<T extends BaseTrack> extends BaseAuthViewModel {
    public final ClientChooser clientChooser;
    public final ErrorMapper errors;
    public final Function1<T, Unit> onSmsCorrect;

    public VerifySmsViewModel(ClientChooser clientChooser
            , ErrorMapper errors, Function1<? super T, Unit> onSmsCorrect) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(onSmsCorrect, "onSmsCorrect");
        this.clientChooser = clientChooser;
        this.errors = errors;
        // The cast through the raw Function1 lets a callback declared for a supertype of T be
        // stored as a callback taking T.
        this.onSmsCorrect = (Function1<T, Unit>) (Function1) onSmsCorrect;
    }

    public static final void access$handleVerifyError(VerifySmsViewModel verifySmsViewModel, Throwable th) {
        verifySmsViewModel.handleVerifyError(th);
    }

    public static void verifyCode$default(VerifySmsViewModel verifySmsViewModel, BaseTrack baseTrack, String str, boolean z, int i, Object obj) {
        // bit 4 of the mask means z was left out
        if ((i & 4) != 0) {
            z = false;
        }
        verifySmsViewModel.verifyCode(baseTrack, str, z);
    }

    /**
     * A null track or code throws before loading is raised. The boolean is passed through
     * unchanged as the third argument of the backend confirmation call.
     */
    public final void verifyCode(final T t, final String str, final boolean z) {
        Intrinsics.checkNotNullParameter(t, "track");
        Intrinsics.checkNotNullParameter(str, "code");
        this.isLoading.postValue(true);
        Canceller canceller = Task.executeAsync(
                new VerifySmsTask(this, t, str, z));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n    \u2026)\n            }\n        }");
        addCanceller(canceller);
    }

    /**
     * Clears loading, posts the mapped error, then logs it; onSmsCorrect is not called.
     */
    public final void handleVerifyError(Throwable th) {
        this.isLoading.postValue(false);
        this.error.postValue(this.errors.exceptionToErrorCode(th));
        Logger.warn("Verify sms error:", th);
    }
}
