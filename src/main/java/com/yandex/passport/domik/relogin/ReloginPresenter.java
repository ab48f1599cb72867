/*
 * Drives the relogin screen. The constructor builds three interaction view models, one for SMS
 * requests, one for sending magic links and one AuthTrackRouter, and wires their outcomes back
 * here through small function objects. startAuthorization decides the path. Its callbacks report a
 * relogin event and send the track to AuthRouter or DomikRouter for password, SMS code, magic
 * link, lite registration, social auth or errors. The only mutable state is the pair of booleans:
 * authStarted blocks a second start, and accountChangingAllowed is recorded at start and passed on
 * to the password screen.
 */
package com.yandex.passport.domik.relogin;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.AuthTrackRouter;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public final class ReloginPresenter extends BaseDomikViewModel {

    private final ExperimentsSchema experiments;
    private final AuthTrackRouter authController;
    private final RetpathViewModel magicLinkController;
    private final DomikRouter domikRouter;
    private final GenericSmsRequestViewModel<AuthTrack> phoneConfirmController;
    private final AuthRouter authRouter;
    private final DomikStatefulReporter statefulReporter;
    /**
     * Set only in startAuth and read in showPassword, so it stays false until startAuth runs.
     */
    private boolean accountChangingAllowed;
    private boolean authStarted;

    public ReloginPresenter(
            ClientChooser clientChooser,
            LoginHelper loginHelper,
            ExperimentsSchema experimentsSchema,
            DomikRouter domikRouter,
            ContextUtils contextUtils,
            AnalyticsHelper analyticsHelper,
            AccountsRetriever properties,
            AuthRouter authRouter,
            DomikStatefulReporter statefulReporter
    ) {
        super();
        this.experiments = experimentsSchema;
        this.domikRouter = domikRouter;
        this.authRouter = authRouter;
        this.statefulReporter = statefulReporter;

        // Both the SMS and the auth interactions map errors through this same inherited errors
        // object.
        CarouselCallbacks errorMapper = this.errors;
        ReloginSmsSentAction smsSentAction = new ReloginSmsSentAction(this);
        ReloginPhoneConfirmedLogger phoneConfirmedLogger = ReloginPhoneConfirmedLogger.INSTANCE;
        // A sent code is passed to ReloginSmsSentAction, which opens the code screen. An already
        // confirmed phone is passed to the logger, which only logs it.
        phoneConfirmController = registerInteraction(new GenericSmsRequestViewModel(clientChooser, contextUtils, errorMapper, smsSentAction, phoneConfirmedLogger));

        MagicLinkSuccessRef successFun = new MagicLinkSuccessRef(this);
        MagicLinkErrorRef errorFun = new MagicLinkErrorRef(this);
        // The magic-link view model must be built before the auth router, because SendMagicLinkRef
        // below binds to this field. Built later, the field would still be null when it is bound.
        magicLinkController = registerInteraction(new RetpathViewModel(clientChooser, contextUtils, analyticsHelper, properties, successFun, errorFun));

        CarouselCallbacks errorMapper2 = this.errors;
        // sendMagicLinkRef targets the magic-link view model, while every other callback below
        // forwards into this presenter. showPasswordRef and showPasswordFun both end in
        // showPassword.
        SendMagicLinkRef sendMagicLinkRef = new SendMagicLinkRef(magicLinkController);
        ReloginTrackAction trackAction = new ReloginTrackAction(this);
        ShowPasswordRef showPasswordRef = new ShowPasswordRef(this);
        ShowLoginAction showLoginAction = new ShowLoginAction(this);
        ShowPasswordFunction showPasswordFun = new ShowPasswordFunction(this);
        CanRegisterRef canRegister = new CanRegisterRef(this);
        CanLiteRegisterRef canLiteRegister = new CanLiteRegisterRef(this);
        SocialAuthRef socialAuthRef = new SocialAuthRef(this);
        AuthErrorRef authErrorFun = new AuthErrorRef(this);
        // The argument order must match AuthTrackRouter's constructor: most callbacks share the
        // Function1 type, so a swap would still compile but route outcomes wrongly.
        authController = registerInteraction(new AuthTrackRouter(clientChooser, loginHelper, experimentsSchema, errorMapper2, sendMagicLinkRef, trackAction, showPasswordRef, showPasswordFun, showLoginAction, canRegister, canLiteRegister, socialAuthRef, authErrorFun));
    }

    @NonNull
    AuthRouter getAuthRouter() {
        return authRouter;
    }

    @NonNull
    DomikRouter getDomikRouter() {
        return domikRouter;
    }

    @NonNull
    DomikStatefulReporter getStatefulReporter() {
        return statefulReporter;
    }

    @NonNull
    GenericSmsRequestViewModel<AuthTrack> getPhoneConfirmController() {
        return phoneConfirmController;
    }

    /**
     * In relogin, the full-registration outcome does not open registration; it is reported as
     * accountNotFound and shown as an error for the track.
     */
    public final void onCanRegister(@NonNull AuthTrack authTrack) {
        statefulReporter.reportReloginEvent(DomikEvent.accountNotFound);
        authRouter.showError(authTrack, new EventError("account.not_found", null, 2, null));
    }

    public final void showPassword(@NonNull AuthTrack authTrack) {
        statefulReporter.reportReloginEvent(DomikEvent.password);
        authRouter.showPassword(authTrack, accountChangingAllowed);
        // Progress is turned off after the password screen is requested, so the spinner stops once
        // navigation is asked for.
        getProgress().postValue(false);
    }

    public final void onCanLiteRegister(@NonNull AuthTrack authTrack) {
        statefulReporter.reportReloginEvent(DomikEvent.liteRegistration);
        // mask 2: the second parameter takes its default value
        DomikRouter.showLiteRegistration$default(domikRouter, authTrack, false, 2, null);
    }

    /**
     * Opens social auth with false as the first argument; unlike the other outcomes, no relogin
     * event is reported on this path.
     */
    void onSocialAuth(@NonNull AuthTrack authTrack) {
        domikRouter.showSocialAuth(false, authTrack);
    }

    public final void onError(@NonNull AuthTrack authTrack, @NonNull EventError errorCode) {
        // Progress is cleared before the error is reported and shown, so the spinner stops even
        // though the error screen takes over.
        getProgress().postValue(false);
        statefulReporter.reportReloginEvent(DomikEvent.error);
        authRouter.showError(authTrack, errorCode);
    }

    public final void onSendMagicLinkSuccess(LiteTrack track, boolean z) {
        statefulReporter.reportReloginEvent(DomikEvent.magicLinkSent);
        authRouter.showMagicLinkSent(track, false);
    }

    public final void onSendMagicLinkError(LiteTrack track, Throwable throwable) {
        // A magic-link failure opens no screen here: the throwable is mapped through the shared
        // errors object and posted on the error event for the observing view.
        getErrorEvent().postValue(errors.mapThrowable(throwable));
    }

    public final void startAuth(@NonNull AuthTrack authTrack, boolean isAccountChangingAllowed) {
        // One run per view model: a view recreated on it (e.g. on rotation) starts no second.
        if (authStarted) {
            return;
        }
        authStarted = true;
        // The flag is stored before authorization starts, so a password callback triggered by this
        // run reads the new value.
        accountChangingAllowed = isAccountChangingAllowed;
        // mask 2: the second parameter takes its default value
        AuthTrackRouter.startAuthorization$default(authController, authTrack, null, 2, null);
    }

}
