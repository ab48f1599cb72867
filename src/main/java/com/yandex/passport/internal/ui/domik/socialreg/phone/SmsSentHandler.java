package com.yandex.passport.internal.ui.domik.socialreg.phone;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Callback given to GenericSmsRequestViewModel for a sent SMS. It reports smsSent, then opens the
 * SMS code screen with the track and confirmation result.
 */
public final class SmsSentHandler extends Lambda implements Function2 {
    public final SocialRegPhoneViewModel viewModel;

    public SmsSentHandler(SocialRegPhoneViewModel socialRegPhoneViewModel) {
        super(2);
        viewModel = socialRegPhoneViewModel;
    }

    public final void onResult(AccountUpdateTrack track, PhoneConfirmationResult data) {
        viewModel.statefulReporter.reportEvent(DomikEvent.smsSent);
        viewModel.socialRegRouter.showSmsFragment(track, data);
    }

    @Override
    public Object invoke(Object track, Object data) {
        onResult((AccountUpdateTrack) track, (PhoneConfirmationResult) data);
        return Unit.INSTANCE;
    }
}
