package com.yandex.passport.social.registration;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.AccountUpdateViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * Update callback for social registration. It records a login event, then passes the updated track
 * to the router's success path.
 */
public final class SocialRegResultListener implements AccountUpdateViewModel.UpdateCallback {
    public final DomikStatefulReporter reporter;
    public final SocialRegRouter router;

    public SocialRegResultListener(DomikStatefulReporter reporter, SocialRegRouter router) {
        this.reporter = reporter;
        this.router = router;
    }

    @Override
    public final void onLoginSuccess(@NonNull AccountUpdateTrack it) {
        // Reporting comes before routing.
        reporter.reportSocialRegEvent(DomikEvent.login);
        router.onSuccess(it);
    }
}
