/*
 * View model that signs in with the uid carried by a track once its phone is confirmed. It passes
 * the track and the uid as a string to a RegTrackAuthViewModel registered through addCanceller.
 * That process has two callbacks. Its success callback logs the event and finishes the track
 * through the DomikRouter. Its other callback calls requestAuth on this view model with the same
 * track.
 */
package com.yandex.passport.turbo.domik.phonish;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.RegTrackAuthViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.ui.domik.login.PhoneConfirmationPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class PhonishAuthViewModel extends PhoneConfirmationPresenter<RegTrack> {
    public final RegTrackAuthViewModel loginProcess;

    @Override
    public void onPhoneConfirmed(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        RegTrackAuthViewModel loginProcess = this.loginProcess;
        // The uid's value is converted with String.valueOf, so a numeric value of 12345 gives
        // "12345". A track without a uid yields null, and checkNotNull then throws a
        // NullPointerException before authorize runs.
        String uid = track.getUid() != null ? String.valueOf(track.getUid().getValue()) : null;
        Intrinsics.checkNotNull(uid);
        loginProcess.authorize(track, uid);
    }

    public PhonishAuthViewModel(LoginHelper loginHelper, ClientChooser clientChooser, DomikRouter domikRouter, ContextUtils contextUtils, DomikStatefulReporter statefulReporter) {
        super(clientChooser, contextUtils);
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        CarouselCallbacks carouselCallbacks = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks, "errors");
        this.loginProcess = addCanceller(new RegTrackAuthViewModel(loginHelper, carouselCallbacks, new PhonishSuccessHandler(statefulReporter, domikRouter), new PhonishErrorHandler(this)));
    }
}
