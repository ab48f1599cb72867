/*
 * Owns magic-link polling for one screen: startPolling launches a MagicLinkPollTask and keeps its
 * canceller, and the task reads this view model's collaborators and callbacks through the static
 * access methods. isFinished, derived from that canceller, is how the task learns to stop, and
 * cancel() turns it true. Errors become EventError values via the CarouselCallbacks helper and
 * reach onError, while confirmed links end in onSuccess or onRegistrationRequired.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkViewModel extends BaseAuthViewModel {

    /**
     * Called with a track that already carries the backend's necessity info when the confirmed
     * link needs registration instead of sign-in.
     */
    public final Function1<LiteTrack, Unit> onRegistrationRequired;

    public final Function2<LiteTrack, DomikResult, Unit> onSuccess;

    public final Function2<LiteTrack, EventError, Unit> onError;

    /**
     * Canceller of the current poll; null before startPolling, which isFinished treats as
     * finished.
     */
    public Canceller pollingTask;

    /**
     * The access methods are static entry points MagicLinkPollTask uses to reach this view model's
     * fields and helpers.
     */
    public static final ClientChooser accessClientChooser(MagicLinkViewModel viewModel) {
        return viewModel.clientChooser;
    }

    public static final Clock accessClock(MagicLinkViewModel viewModel) {
        return viewModel.clock;
    }

    public static final LoginHelper accessLoginHelper(MagicLinkViewModel viewModel) {
        return viewModel.loginHelper;
    }

    public static final Function2 accessOnError(MagicLinkViewModel viewModel) {
        return viewModel.onError;
    }

    public static final Function1 accessOnRegistrationRequired(MagicLinkViewModel viewModel) {
        return viewModel.onRegistrationRequired;
    }

    public static final Function2 accessOnSuccess(MagicLinkViewModel viewModel) {
        return viewModel.onSuccess;
    }

    public static final boolean accessIsFinished(MagicLinkViewModel viewModel) {
        return viewModel.isFinished();
    }

    public static final void accessReportError(MagicLinkViewModel viewModel, LiteTrack liteTrack, Throwable throwable) {
        viewModel.reportError(liteTrack, throwable);
    }

    /**
     * True when no poll was started or the current one was cancelled; the poll task checks it
     * after each loop pass and before its callbacks.
     */
    public final boolean isFinished() {
        boolean finished;
        Canceller pollingTask = this.pollingTask;
        if (pollingTask != null) {
            finished = pollingTask.isCanceled();
        } else {
            finished = true;
        }
        return finished;
    }

    /**
     * Maps a throwable to an EventError with the errors helper, then passes it to onError with the
     * track it came from.
     */
    public final void reportError(LiteTrack liteTrack, Throwable throwable) {
        Function2<LiteTrack, EventError, Unit> errorFromThrowable = onError;
        EventError eventError = errors.exceptionToErrorCode(throwable);
        Intrinsics.checkNotNullExpressionValue(eventError, "errors.exceptionToErrorCode(throwable)");
        errorFromThrowable.invoke(liteTrack, eventError);
    }

    public final void startPolling(LiteTrack currentTrack) {
        Intrinsics.checkNotNullParameter(currentTrack, "currentTrack");
        Canceller canceller = Task.executeAsync(new MagicLinkPollTask(this, currentTrack));
        Intrinsics.checkNotNullExpressionValue(canceller, "executeAsync(({\n\n       \u2026tValue(false)\n        }))");
        // The canceller is stored so isFinished and cancel() act on this poll.
        pollingTask = addCanceller(canceller);
    }

    /**
     * startPolling does not set loading itself; MagicLinkPollTask posts false when it ends.
     */
    public final void showLoading() {
        isLoading.postValue(Boolean.TRUE);
    }

    /**
     * Cancelling makes isFinished true, so the poll loop exits at its next condition check and the
     * success and registration paths are skipped once the flag is seen.
     */
    public final void cancel() {
        Canceller pollingTask = this.pollingTask;
        if (pollingTask != null) {
            pollingTask.cancel();
        }
    }

    public static final class Defaults {
        public Defaults(DefaultConstructorMarker marker) {
        }

        /**
         * Fallback used when the track gives no positive polling interval: 1000 ms.
         */
        public final long getPollInterval() {
            return MagicLinkViewModel.ONE_SECOND_MILLIS;
        }
    }

    /**
     * The casts narrow the wildcard callback types to the stored ones; the callbacks are only
     * invoked with LiteTrack, DomikResult and EventError values.
     */
    public MagicLinkViewModel(
            ClientChooser clientChooser,
            LoginHelper loginHelper,
            Clock clock,
            CarouselCallbacks errors,
            Function2<? super LiteTrack, ? super DomikResult, Unit> onSuccess,
            Function2<? super LiteTrack, ? super EventError, Unit> onError,
            Function1<? super LiteTrack, Unit> onRegistrationRequired) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onRegistrationRequired, "onRegistrationRequired");
        this.clientChooser = clientChooser;
        this.loginHelper = loginHelper;
        this.clock = clock;
        this.errors = errors;
        this.onSuccess = (Function2<LiteTrack, DomikResult, Unit>) onSuccess;
        this.onError = (Function2<LiteTrack, EventError, Unit>) onError;
        this.onRegistrationRequired = (Function1<LiteTrack, Unit>) onRegistrationRequired;
    }

    public static final Defaults DEFAULTS = new Defaults(null);
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1L);
    public final CarouselCallbacks errors;
    public final Clock clock;
    public final LoginHelper loginHelper;
    public final ClientChooser clientChooser;
}
