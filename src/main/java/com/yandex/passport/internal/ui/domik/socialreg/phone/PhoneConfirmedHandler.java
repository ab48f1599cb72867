package com.yandex.passport.internal.ui.domik.socialreg.phone;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Phone confirmation callback. It reports phoneConfirmed and routes on with false, whereas the SMS
 * code screen passes true.
 */
public final class PhoneConfirmedHandler extends Lambda implements Function1 {
    public final SocialRegPhoneViewModel viewModel;

    public PhoneConfirmedHandler(SocialRegPhoneViewModel socialRegPhoneViewModel) {
        super(1);
        viewModel = socialRegPhoneViewModel;
    }

    public final void onTrackConfirmed(AccountUpdateTrack result) {
        viewModel.statefulReporter.reportEvent(DomikEvent.phoneConfirmed);
        viewModel.socialRegRouter.routeAfterConfirmation(result, false);
    }

    @Override
    public Object invoke(Object result) {
        onTrackConfirmed((AccountUpdateTrack) result);
        return Unit.INSTANCE;
    }
}
