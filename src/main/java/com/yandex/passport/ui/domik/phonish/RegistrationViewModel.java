package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.PhonishRegistrationViewModel;
import com.yandex.passport.auth.track.VerifySmsViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the phonish registration screen.
 */
public final class RegistrationViewModel extends BaseDomikViewModel {

    /**
     * Instantiates a new registration view model.
     *
     * @param loginHelper the login helper
     * @param clientChooser the client chooser
     * @param domikRouter the domik router
     * @param regRouter the reg router
     * @param experimentsSchema the experiments schema
     * @param statefulReporter the stateful reporter
     */
    public RegistrationViewModel(@NonNull LoginHelper loginHelper, @NonNull ClientChooser clientChooser, @NonNull DomikRouter domikRouter, @NonNull AuthTrackRouter regRouter, @NonNull ExperimentsSchema experimentsSchema, @NonNull DomikStatefulReporter statefulReporter) {
        super();
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(regRouter, "regRouter");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        // Router, reporter and live data are assigned before the helpers below receive this, so
        // their callbacks find the fields set.
        this.regRouter = regRouter;
        this.statefulReporter = statefulReporter;
        this.resultLiveData = new SingleEventLiveData<>();
        // errorMapper comes from the base class; all three helpers share it as their error sink.
        CarouselCallbacks errors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors, "errors");
        // Phonish registration ends in AuthSuccessHandler, which reports success and posts the
        // result to the domik router.
        this.phoneConfirmationProcessor = addCanceller(new PhonishRegistrationViewModel(loginHelper, errors, new AuthSuccessHandler(this, domikRouter)));
        CarouselCallbacks errors2 = this.errorMapper;
        // Results of requesting an SMS arrive in SmsSendingListener.
        this.smsSender = addCanceller(new com.yandex.passport.auth.track.RegistrationViewModel(clientChooser, loginHelper, errors2, new SmsSendingListener(this), experimentsSchema));
        CarouselCallbacks errors3 = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors3, "errors");
        // A verified code calls processSuccessSms, which routes the track through routeRegTrack.
        this.codeConfirmer = addCanceller(new VerifySmsViewModel(clientChooser, errors3, new ProcessSuccessSmsReference(this)));
    }

    /** The phone confirmation processor. */
    public final PhonishRegistrationViewModel phoneConfirmationProcessor;

    /** The sms sender. */
    public final com.yandex.passport.auth.track.RegistrationViewModel smsSender;

    /** The code confirmer. */
    public final VerifySmsViewModel<RegTrack> codeConfirmer;

    /** The reg router. */
    public final AuthTrackRouter regRouter;

    /** The result live data. */
    public final SingleEventLiveData<PhoneConfirmationResult> resultLiveData;

    /** The stateful reporter. */
    public final DomikStatefulReporter statefulReporter;

    /**
     * Gets the result live data.
     *
     * @param viewModel the view model
     * @return the result live data
     */
    public static final SingleEventLiveData getResultLiveData(RegistrationViewModel viewModel) {
        // Static accessors used by the listeners and handlers in this package.
        return viewModel.resultLiveData;
    }

    /**
     * Gets the reg router.
     *
     * @param viewModel the view model
     * @return the reg router
     */
    public static final AuthTrackRouter getRegRouter(RegistrationViewModel viewModel) {
        return viewModel.regRouter;
    }

    /**
     * Gets the stateful reporter.
     *
     * @param viewModel the view model
     * @return the stateful reporter
     */
    public static final DomikStatefulReporter getStatefulReporter(RegistrationViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    /**
     * Route reg track.
     *
     * @param regTrack the reg track
     */
    public static final void processSuccessSms(RegistrationViewModel $this, RegTrack regTrack) {
        // Static bridge called by ProcessSuccessSmsReference.
        $this.routeRegTrack(regTrack);
    }

    /**
     * Route reg track.
     *
     * @param regTrack the reg track
     */
    public final void routeRegTrack(RegTrack regTrack) {
        // Phonish tracks, and tracks whose filter allows only phonish accounts, start phonish
        // registration; all others go to the username step.
        if (regTrack.isPhonish() || regTrack.getProperties().getFilter().getOnlyPhonish()) {
            this.phoneConfirmationProcessor.startPhonishRegistration(regTrack);
            // Without this return the track would also be posted to the username step.
            return;
        }
        this.statefulReporter.reportEvent(DomikEvent.username);
        this.regRouter.postTrackResult(regTrack, false);
    }

    /**
     * Send sms code.
     *
     * @param regTrack the reg track
     */
    public final void sendSmsCode(@NonNull RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        // Always requests a plain SMS: the track is given the BY_SMS method, while the phone
        // number comes from the track as passed in.
        this.smsSender.startRegistration(regTrack.withSmsMethod(SmsMethod.BY_SMS), regTrack.getPhoneNumber());
    }

    /**
     * Confirm sms code.
     *
     * @param regTrack the reg track
     * @param code the code
     */
    public final void confirmSmsCode(@NonNull RegTrack regTrack, @NonNull String code) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(code, "code");
        // Mask 4 takes the third argument from its declared default, so the false passed here is
        // not the value used.
        VerifySmsViewModel.verifyCode$default(this.codeConfirmer, regTrack, code, false, 4, null);
    }
}
