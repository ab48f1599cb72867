/*
 * Presenter for SMS login that signs the user in by stoken once the phone is confirmed.
 * onPhoneConfirmed reports the event and starts authorizeByStoken on the helper built in the
 * constructor. On success the helper calls SuccessAuthFunction, which comes back here through
 * onSuccessAuth to sendSuccessAuth; errors go through ErrorEventForwarder to the error event.
 */
package com.yandex.passport.a.t.i.smsauth;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.StokenAuthViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.ui.domik.login.PhoneConfirmationPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SmsAuthViewModel extends PhoneConfirmationPresenter<AuthTrack> {
    public final DomikRouter domikRouter;
    public final StokenAuthViewModel smsAuthHelper;
    public final DomikStatefulReporter statefulReporter;

    public SmsAuthViewModel(ClientChooser clientChooser, LoginHelper loginHelper, DomikRouter domikRouter, ContextUtils contextUtils, DomikStatefulReporter domikStatefulReporter) {
        super(clientChooser, contextUtils);
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(domikStatefulReporter, "statefulReporter");
        this.domikRouter = domikRouter;
        this.statefulReporter = domikStatefulReporter;
        // errors is set by the superclass constructor, so it is ready here; the check fails fast
        // if it is not.
        CarouselCallbacks carouselCallbacks = this.errors;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks, "errors");
        // The helper is registered with the presenter, and both of its callbacks are bound to this
        // instance, so success and failure both reach this view model.
        this.smsAuthHelper = registerInteraction(new StokenAuthViewModel(loginHelper, carouselCallbacks, new SuccessAuthFunction(this), new ErrorEventForwarder(this)));
    }

    public static final void onSuccessAuth(SmsAuthViewModel smsAuthViewModel, AuthTrack authTrack, DomikResult domikResult) {
        smsAuthViewModel.sendSuccessAuth(authTrack, domikResult);
    }

    @Override
    public boolean isForced() {
        return true;
    }

    @Override
    public void onPhoneConfirmed(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "track");
        this.statefulReporter.reportEvent(DomikEvent.phoneIsConfirmed);
        // Reporting comes before the auth call, so the confirmation event is logged even if
        // authorization later fails.
        this.smsAuthHelper.authorizeByStoken(authTrack);
    }

    public final void sendSuccessAuth(AuthTrack authTrack, DomikResult domikResult) {
        // The success event is reported before the router finishes the auth.
        this.statefulReporter.reportEvent(DomikEvent.authSuccessBySms);
        this.domikRouter.finishAuth(authTrack, domikResult);
    }
}
