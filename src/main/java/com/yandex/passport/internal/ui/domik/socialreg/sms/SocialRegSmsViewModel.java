package com.yandex.passport.internal.ui.domik.socialreg.sms;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.ui.domik.login.PhoneConfirmationPresenter;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;

/**
 * Code confirmation presenter for social registration, holding the router and reporter used after
 * confirmation.
 */
public final class SocialRegSmsViewModel extends PhoneConfirmationPresenter<AccountUpdateTrack> {
    public final SocialRegRouter socialRegRouter;
    public final DomikStatefulReporter statefulReporter;

    public SocialRegSmsViewModel(
            ClientChooser clientChooser,
            SocialRegRouter socialRegRouter,
            ContextUtils contextUtils,
            DomikStatefulReporter statefulReporter) {
        super(clientChooser, contextUtils);
        this.socialRegRouter = socialRegRouter;
        this.statefulReporter = statefulReporter;
    }

    @Override
    public void onPhoneConfirmed(AccountUpdateTrack track) {
        // Confirmation here is reported as an SMS event and routed with true; the phone screen's
        // handler passes false.
        statefulReporter.reportSmsEvent(DomikEvent.phoneConfirmed);
        socialRegRouter.routeAfterConfirmation(track, true);
    }
}
