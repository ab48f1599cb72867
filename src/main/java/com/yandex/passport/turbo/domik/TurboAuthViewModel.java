/*
 * Drives the turbo auth flow after the phone is confirmed, choosing between phonish registration,
 * posting the track to the registration router, or an account suggestion lookup. The constructor
 * builds four process view models, each with the shared error mapper and a callback object from
 * this package, and registers each through addCanceller. Those callbacks keep a reference back to
 * this view model and read its reporter, router, errors and other processes through the static
 * getters at the end of the class. Suggestion results go to AccountSuggestionHandler, which passes
 * the registration and phonish auth processes on to the router.
 */
package com.yandex.passport.turbo.domik;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.authbyqr.TurboAuthParams;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.NeoPhonishRegistrationViewModel;
import com.yandex.passport.auth.track.PhonishRegistrationViewModel;
import com.yandex.passport.auth.track.RegTrackAuthViewModel;
import com.yandex.passport.auth.track.SuggestViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.ui.domik.login.PhoneConfirmationPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class TurboAuthViewModel extends PhoneConfirmationPresenter<RegTrack> {
    public final AuthTrackRouter regRouter;
    public final DomikStatefulReporter statefulReporter;
    public final SuggestViewModel suggestionProcess;
    public final RegTrackAuthViewModel phonishAuthProcess;
    public final NeoPhonishRegistrationViewModel registrationProcess;
    public final PhonishRegistrationViewModel turboLoginProcess;

    /**
     * The suggestion process was built with AccountSuggestionHandler as its callback.
     */
    public final void startAccountSuggestions(RegTrack regTrack) {
        this.suggestionProcess.suggest(regTrack);
    }

    @Override
    public void onPhoneConfirmed(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        TurboAuthParams turboAuthParams = track.getAuthProperties().getTurboAuthParams();
        // Branch order matters. A neo-phonish track, or a filter that allows only phonish
        // accounts, always goes to phonish registration, even when the turbo params carry both
        // names. Otherwise the names decide the route; for example, params with a first name set
        // and a null last name take the second branch.
        if (track.isNeoPhonish() || track.getAuthProperties().getFilter().getOnlyPhonish()) {
            this.turboLoginProcess.startPhonishRegistration(track);
        } else if ((turboAuthParams != null ? turboAuthParams.getFirstName() : null) == null || turboAuthParams.getLastName() == null) {
            this.statefulReporter.reportEvent(DomikEvent.username);
            this.regRouter.postTrackResult(track, false);
        } else {
            // Both names are present, so a copy of the track with them filled in is used to look
            // up account suggestions.
            startAccountSuggestions(track.copyWithNames(turboAuthParams.getFirstName(), turboAuthParams.getLastName()));
        }
    }

    public TurboAuthViewModel(LoginHelper loginHelper, EventReporter eventReporter, ClientChooser clientChooser, DomikRouter domikRouter, AuthTrackRouter regRouter, DomikStatefulReporter statefulReporter, ContextUtils contextUtils) {
        super(clientChooser, contextUtils);
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(regRouter, "regRouter");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        this.regRouter = regRouter;
        this.statefulReporter = statefulReporter;
        CarouselCallbacks carouselCallbacks = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks, "errors");
        // All four processes share this.errorMapper, checked for null under the name "errors";
        // getErrors returns this same object.
        this.turboLoginProcess = addCanceller(new PhonishRegistrationViewModel(loginHelper, carouselCallbacks, new PhonishRegistrationSuccessHandler(this, eventReporter, domikRouter)));
        CarouselCallbacks carouselCallbacks2 = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks2, "errors");
        this.phonishAuthProcess = addCanceller(new RegTrackAuthViewModel(loginHelper, carouselCallbacks2, new DomikSuccessHandler(this, domikRouter), new DomikConfirmationErrorHandler(this)));
        CarouselCallbacks carouselCallbacks3 = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks3, "errors");
        this.registrationProcess = addCanceller(new NeoPhonishRegistrationViewModel(loginHelper, carouselCallbacks3, new RegistrationSuccessHandler(this, domikRouter)));
        CarouselCallbacks carouselCallbacks4 = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks4, "errors");
        // suggestionProcess is built last. Its handler reads registrationProcess and
        // phonishAuthProcess through the getters only when invoked, so both fields are already
        // assigned by then.
        this.suggestionProcess = addCanceller(new SuggestViewModel(clientChooser, carouselCallbacks4, new AccountSuggestionHandler(this)));
    }

    public static final CarouselCallbacks getErrors(TurboAuthViewModel turboAuthViewModel) {
        return turboAuthViewModel.errorMapper;
    }

    public static final AuthTrackRouter getRegRouter(TurboAuthViewModel turboAuthViewModel) {
        return turboAuthViewModel.regRouter;
    }

    public static final DomikStatefulReporter getStatefulReporter(TurboAuthViewModel turboAuthViewModel) {
        return turboAuthViewModel.statefulReporter;
    }

    public static final RegTrackAuthViewModel getPhonishAuthProcess(TurboAuthViewModel turboAuthViewModel) {
        return turboAuthViewModel.phonishAuthProcess;
    }

    public static final NeoPhonishRegistrationViewModel getRegistrationProcess(TurboAuthViewModel turboAuthViewModel) {
        return turboAuthViewModel.registrationProcess;
    }
}
