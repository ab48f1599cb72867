/*
 * Background loop that waits for a magic link to be confirmed, then finishes sign-in or hands off
 * to registration. poll repeatedly sleeps one interval and asks the backend for the link status by
 * track id, until the link is confirmed, the deadline passes, a non-IO error occurs, or
 * MagicLinkViewModel reports itself finished. When confirmed and not finished, it either calls
 * onRegistrationRequired or authorizes and calls onSuccess, with errors mapped through the view
 * model's reportError. Loading is cleared once this follow-up is done.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.arguments.MagicLinkResult;
import com.yandex.passport.internal.arguments.NecessityInfo;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkPollTask implements Runnable {

    public MagicLinkPollTask(MagicLinkViewModel viewModel, LiteTrack liteTrack) {
        MagicLinkViewModel viewModel1 = viewModel;
        this.viewModel = viewModel1;
        this.track = liteTrack;
    }

    public final void poll() {
        Environment environment = track.getEnvironment();
        BackendClient backendClient = MagicLinkViewModel.accessClientChooser(viewModel).getBackendClient(environment);
        Intrinsics.checkNotNullExpressionValue(backendClient, "clientChooser.getBackendClient(environment)");
        // The track interval is in seconds; e.g. 3 gives 3000 ms, while 0 or a negative value
        // falls back to the one-second default.
        long pollInterval = track.getPollingInterval() > 0L ? TimeUnit.SECONDS.toMillis(track.getPollingInterval()) : MagicLinkViewModel.DEFAULTS.getPollInterval();
        long now = MagicLinkViewModel.accessClock(viewModel).currentTimeMillis();
        // A deadline of 0 means no expiry; e.g. expiresIn 300 at now=1000 gives expiresAt 301000.
        long expiresAt = track.getExpiresIn() > 0L ? now + TimeUnit.SECONDS.toMillis(track.getExpiresIn()) : 0;
        Logger.log("pollInterval=" + pollInterval + " now=" + now + " expiresIn=" + expiresAt);
        // Starts unconfirmed so that a first request failing with an IOException keeps the loop
        // going.
        MagicLinkResult result = new MagicLinkResult(false, NecessityInfo.DEFAULT);
        // set once the first polling error has been reported
        boolean silent = false;
        do {
            try {
                // The sleep comes before each request, so the first status check happens one full
                // interval after polling starts.
                MagicLinkViewModel.accessClock(viewModel).sleep(pollInterval);
                result = backendClient.getMagicLinkStatus(track.getTrackId());

            } catch (Throwable error) {
                // Only the first failure is reported, so repeated network errors do not flood
                // onError. IOException keeps polling until the deadline; any other error stops it.
                if (!silent) {
                    MagicLinkViewModel.accessReportError(viewModel, track, error);
                    silent = true;
                }
                if (!(error instanceof IOException)) {
                    break;
                }
            }
            long now2 = MagicLinkViewModel.accessClock(viewModel).currentTimeMillis();
            Logger.log("now2=" + now2 + " (expiresIn-now2)=" + (expiresAt - now2));
            // Expiry is checked after each request, answered or failed with an IOException. On
            // expiry, magic_link.expired is reported and polling stops.
            if (expiresAt != 0 && now2 > expiresAt) {
                Logger.log("session expired");
                MagicLinkViewModel.accessOnError(viewModel).invoke(track,
                        new EventError("magic_link.expired", null, 2, null));
                break;
            }


        } while (!result.isConfirmed() && !MagicLinkViewModel.accessIsFinished(viewModel));
        // Finished is checked again so a cancel arriving during the last request skips the
        // follow-up.
        if (result.isConfirmed() && !MagicLinkViewModel.accessIsFinished(viewModel)) {
            try {
                // Registration carries the backend's necessity info forward instead of signing in.
                if (track.requiresRegistration()) {
                    LiteTrack nextTrack = track.withNecessityInfo(result.getNecessityInfo());
                    MagicLinkViewModel.accessOnRegistrationRequired(viewModel).invoke(nextTrack);
                } else {
                    DomikResult result1 = MagicLinkViewModel.accessLoginHelper(viewModel).authorizeByMagicLink(track.getEnvironment(), track.getTrackId());
                    Intrinsics.checkNotNullExpressionValue(result1, "loginHelper.authorizeByM\u2026                        )");
                    // Authorization is itself a network call, so cancellation is checked once more
                    // before reporting success.
                    if (!MagicLinkViewModel.accessIsFinished(viewModel)) {
                        MagicLinkViewModel.accessOnSuccess(viewModel).invoke(track, result1);
                    }
                }
            } catch (Throwable error2) {
                // Failures after confirmation go through the same error mapping as polling
                // failures.
                MagicLinkViewModel.accessReportError(viewModel, track, error2);
            }
        }
        viewModel.isLoading.postValue(Boolean.FALSE);
    }

    @Override
    public void run() {
        poll();
    }

    public final MagicLinkViewModel viewModel;
    public final LiteTrack track;
}
