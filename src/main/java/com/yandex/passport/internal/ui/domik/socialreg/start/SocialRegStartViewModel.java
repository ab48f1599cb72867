package com.yandex.passport.internal.ui.domik.socialreg.start;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.auth.track.SocialRegistrationViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;

/**
 * Класс связывает вьюмодель и SocialRegistrationViewModel для взаимодействия с
 * сервером соцрега.
 */
public final class SocialRegStartViewModel extends BaseDomikViewModel {
    public final SocialRegistrationViewModel client;
    private boolean registrationStarted;

    public SocialRegStartViewModel(
            ClientChooser clientChooser,
            ContextUtils contextUtils,
            SocialRegRouter socialRegRouter,
            EventReporter eventReporter,
            DomikStatefulReporter statefulReporter,
            DomikRouter domikRouter
    ) {
        super();
        // Handler order matches what SocialRegistrationViewModel takes: error handler, then track
        // handler, then success handler. Swapping them changes which outcome runs which handler.
        ErrorHandler errorHandler = new ErrorHandler(this);
        TrackHandler trackHandler = new TrackHandler(socialRegRouter);
        RegSuccessHandler regSuccessHandler = new RegSuccessHandler(eventReporter, statefulReporter, domikRouter);
        // The client is registered with the base view model and kept for startRegistration.
        this.client = registerClient(new SocialRegistrationViewModel(clientChooser, contextUtils, errorHandler, trackHandler, regSuccessHandler));
    }

    // Даёт обработчикам пакета доступ к errorMapper базового класса
    public static final CarouselCallbacks accessErrorMapper(SocialRegStartViewModel viewModel) {
        return viewModel.errorMapper;
    }

    public final void startRegistration(AccountUpdateTrack currentTrack) {
        // One request per view model: a view recreated on it (e.g. on rotation) sends no second.
        if (!this.registrationStarted) {
            this.registrationStarted = true;
            this.client.startSocialRegistration(currentTrack);
        }
    }

    /** The result of the start that the screen shows: its error, when it failed. */
    public final com.yandex.passport.theme.SingleEventLiveData<com.yandex.passport.internal.ui.EventError> getResultLiveData() {
        return getErrorLiveData();
    }
}
