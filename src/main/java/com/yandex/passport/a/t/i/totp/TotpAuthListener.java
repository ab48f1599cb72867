/*
 * Receives the outcome of a TOTP login. A success is logged and routed to finish authentication; a
 * failure is pushed to the screen's error data and sent to the error reporter.
 */
package com.yandex.passport.a.t.i.totp;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.TotpAuthViewModel;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class TotpAuthListener implements TotpAuthViewModel.TotpAuthListener {
    public final EventReporter errorReporter;
    public final DomikStatefulReporter reporter;
    public final DomikRouter router;
    public final TotpViewModel viewModel;

    public TotpAuthListener(TotpViewModel totpViewModel, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter, EventReporter eventReporter) {
        this.viewModel = totpViewModel;
        this.reporter = domikStatefulReporter;
        this.router = domikRouter;
        this.errorReporter = eventReporter;
    }

    @Override
    public void onAuthSuccess(AuthTrack authTrack, DomikResult domikResult) {
        // The success event is recorded before the router finishes authentication with the track
        // and result.
        this.reporter.reportEvent(DomikEvent.authSuccess);
        this.router.finishAuth(authTrack, domikResult);
    }

    @Override
    public void onAuthError(AuthTrack authTrack, EventError eventError) {
        // postValue hands the error over to the main thread, so this may run on a background
        // thread. It writes to the same errors data that TotpViewModel gave to TotpAuthViewModel.
        this.viewModel.getErrors().postValue(eventError);
        this.errorReporter.reportEventError(eventError);
    }
}
