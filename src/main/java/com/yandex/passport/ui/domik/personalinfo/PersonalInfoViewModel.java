/*
 * Groups five sub view models that share one errors stream, each registered through addCanceller,
 * and wires their completion callbacks into one another. Name suggestions go to
 * SuggestionsHandler, which routes to neo-phonish registration or to authorization by uid.
 * Authorization can fall through to an SMS request, and an SMS step can lead back to authorization
 * with the track's uid. Each success path reports an analytics event before handing the track and
 * result to a router.
 */
package com.yandex.passport.ui.domik.personalinfo;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.theme.SingleEventLiveData;
import androidx.annotation.NonNull;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.auth.track.NeoPhonishRegistrationViewModel;
import com.yandex.passport.auth.track.PhonishRegistrationViewModel;
import com.yandex.passport.auth.track.RegTrackAuthViewModel;
import com.yandex.passport.auth.track.SuggestViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

import java.util.Objects;

import kotlin.Unit;

public final class PersonalInfoViewModel extends BaseDomikViewModel {

    @NonNull
    public final PhonishRegistrationViewModel phonishRegistrationViewModel;
    @NonNull
    public final GenericSmsRequestViewModel<RegTrack> genericSmsRequestViewModel;
    @NonNull
    public final RegTrackAuthViewModel regTrackAuthViewModel;
    @NonNull
    public final NeoPhonishRegistrationViewModel neoPhonishRegistrationViewModel;
    @NonNull
    public final SuggestViewModel suggestViewModel;

    public PersonalInfoViewModel(
        @NonNull LoginHelper loginHelper,
        @NonNull ClientChooser clientChooser,
        @NonNull DomikRouter domikRouter,
        @NonNull AuthTrackRouter regRouter,
        @NonNull DomikStatefulReporter statefulReporter,
        @NonNull ContextUtils contextUtils
    ) {
        // Phonish success reports successPhonishAuth, then posts the result through domikRouter as
        // a registration result.
        phonishRegistrationViewModel = addCanceller(new PhonishRegistrationViewModel(
            loginHelper,
            errors,
            (regTrack, domikResult) -> {
                statefulReporter.reportEvent(DomikEvent.successPhonishAuth);

            domikRouter.postRegistrationResult(regTrack, domikResult);
            return Unit.INSTANCE;
            }

        ));

        // This is built before regTrackAuthViewModel, so the second callback fetches it through
        // the getter when invoked rather than at construction time.
        genericSmsRequestViewModel = addCanceller(new GenericSmsRequestViewModel<>(
            clientChooser,
            contextUtils,
            errors,
            (track, result) -> {
                // The first callback handles a sent SMS: report smsSent, then route the track and
                // result through regRouter.
                statefulReporter.reportEvent(DomikEvent.smsSent);

                regRouter.postSocialResult(track, result);
                return Unit.INSTANCE;
            },
            track -> {
                // the uid is expected to be set on the track at this point
                getRegTrackAuthViewModel().authorize(track, Objects.requireNonNull(track.getUid()));
                return Unit.INSTANCE;
            }
        ));

        // Authorization success reports successNeoPhonishAuth and finishes the registration track.
        // The second callback sends the track to an SMS request with a null second argument,
        // completing the loop with the callback above.
        regTrackAuthViewModel = addCanceller(new RegTrackAuthViewModel(
            loginHelper,
            errors,
            (track, result) -> {
                statefulReporter.reportEvent(DomikEvent.successNeoPhonishAuth);

                domikRouter.finishRegistrationTrack(track, result);
                return Unit.INSTANCE;
            },
            it -> {
                genericSmsRequestViewModel.requestSms(it, null);
                return Unit.INSTANCE;
            }
        ));
        // Neo-phonish registration success reports successNeoPhonishReg, then hands the track and
        // result to domikRouter.finishRegistration.
        neoPhonishRegistrationViewModel = addCanceller(new NeoPhonishRegistrationViewModel(
            loginHelper,
            errors,
            (regTrack, domikResult) -> {
                statefulReporter.reportEvent(DomikEvent.successNeoPhonishReg);

                domikRouter.finishRegistration(regTrack, domikResult);
                return Unit.INSTANCE;
            }
        ));

        suggestViewModel = addCanceller(new SuggestViewModel(
            clientChooser, errors, new SuggestionsHandler(this, statefulReporter, regRouter)
        ));
    }

    public final void requestSuggestions(@NonNull RegTrack regTrack) {
        suggestViewModel.suggest(regTrack);
    }

    @NonNull
    public final NeoPhonishRegistrationViewModel getNeoPhonishRegistrationViewModel() {
        return neoPhonishRegistrationViewModel;
    }

    @NonNull
    public final RegTrackAuthViewModel getRegTrackAuthViewModel() {
        return regTrackAuthViewModel;
    }

    @NonNull
    public final GenericSmsRequestViewModel<RegTrack> getGenericSmsRequestViewModel() {
        return genericSmsRequestViewModel;
    }

    @NonNull
    public final SingleEventLiveData<EventError> getErrorEvents() {
        return getErrors();
    }
}
