package com.yandex.passport.internal.ui.domik.socialreg.phone;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;

/**
 * Phone step view model. It owns the SMS request client, and the router and reporter the handlers
 * read.
 */
public final class SocialRegPhoneViewModel extends BaseDomikViewModel {

    public final GenericSmsRequestViewModel<AccountUpdateTrack> socialRegClient;
    public final SocialRegRouter socialRegRouter;
    public final DomikStatefulReporter statefulReporter;

    public SocialRegPhoneViewModel(
            ClientChooser clientChooser,
            ContextUtils contextUtils,
            SocialRegRouter socialRegRouter,
            DomikStatefulReporter statefulReporter
    ) {
        super();
        // Router and reporter are assigned before the handlers are built, because both handlers
        // read these fields from this view model.
        this.socialRegRouter = socialRegRouter;
        this.statefulReporter = statefulReporter;

        // Read after super(), so the base constructor has already run.
        final CarouselCallbacks errors = this.errorMapper;
        final SmsSentHandler smsSentHandler = new SmsSentHandler(this);
        final PhoneConfirmedHandler phoneConfirmedHandler = new PhoneConfirmedHandler(this);

        // Handler order follows the constructor: error mapper, then the SMS sent handler, then the
        // phone confirmed handler. The registered client is kept for getClient().
        this.socialRegClient = registerClient(new GenericSmsRequestViewModel<>(
                clientChooser,
                contextUtils,
                errors,
                smsSentHandler,
                phoneConfirmedHandler));
    }

    public final GenericSmsRequestViewModel<AccountUpdateTrack> getClient() {
        return socialRegClient;
    }
}
