/*
 * Coordinates turbo authorisation. It owns an auth flow router, two SMS request senders and a
 * magic link sender, and wires each one with callback objects that point back to this view model.
 * startAuth hands a track to the auth flow, which answers through one of those callbacks; each
 * callback reports an analytics event where it applies and routes on through the auth router, the
 * registration router or the Domik router. Errors from every path end up as an EventError passed
 * to domikRouter.onEventError. The magic link sender is built before the auth flow because the
 * flow's send callback is bound to it.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.authbyqr.TurboAuthParams;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.AuthTrackRouter;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TurboAuthViewModel extends BaseDomikViewModel {
    public final GenericSmsRequestViewModel<AuthTrack> authSmsSender;
    public final AuthRouter authRouter;
    /**
     * Receives every track from startAuth and reports the outcome through the callbacks passed in
     * the constructor.
     */
    public final AuthTrackRouter authFlow;
    public final DomikRouter domikRouter;
    public final ExperimentsSchema experimentsSchema;
    public final RetpathViewModel magicLinkSender;
    public final GenericSmsRequestViewModel<RegTrack> regSmsSender;
    public final com.yandex.passport.domik.router.AuthTrackRouter regRouter;
    public final DomikStatefulReporter statefulReporter;

    public TurboAuthViewModel(
            LoginHelper loginHelper,
            ClientChooser clientChooser,
            ContextUtils contextUtils,
            AnalyticsHelper analyticsHelper,
            AccountsRetriever properties,
            ExperimentsSchema experimentsSchema,
            DomikStatefulReporter statefulReporter,
            AuthRouter authRouter,
            com.yandex.passport.domik.router.AuthTrackRouter regRouter,
            DomikRouter domikRouter) {
        super();
        this.experimentsSchema = experimentsSchema;
        this.statefulReporter = statefulReporter;
        this.authRouter = authRouter;
        this.regRouter = regRouter;
        this.domikRouter = domikRouter;

        // Built first because SendMagicLinkHandler, given to the auth flow below, is bound to this
        // instance; each helper goes through addCanceller, and the returned value is kept in the
        // field.
        magicLinkSender = addCanceller(new RetpathViewModel(
                clientChooser,
                contextUtils,
                analyticsHelper,
                properties,
                new MagicLinkSentHandler(this),
                new MagicLinkErrorHandler(this)));
        // Registration sender: a sent code posts a checked result to the registration router, and
        // a phone-confirmed signal becomes an error.
        regSmsSender = addCanceller(new GenericSmsRequestViewModel(
                clientChooser,
                contextUtils,
                errors,
                new RegSmsSendingSuccessHandler(this),
                new PhoneConfirmedErrorHandler(this)));
        // Auth sender: a sent code opens SMS code authorisation, and a phone-confirmed signal is
        // only logged.
        authSmsSender = addCanceller(new GenericSmsRequestViewModel(
                clientChooser,
                contextUtils,
                errors,
                new AuthSmsSendingSuccessHandler(this),
                PhoneAlreadyConfirmedHandler.INSTANCE));

        // The auth flow gets one callback per outcome, plus the errors mapper inherited from the
        // base view model.
        authFlow = addCanceller(new AuthTrackRouter(
                clientChooser,
                loginHelper,
                experimentsSchema,
                errors,
                new SendMagicLinkHandler(magicLinkSender),
                new LoginTrackHandler(this),
                new InstantPasswordErrorHandler(this),
                new ShowPasswordFunction(this),
                new RegSmsRequestHandler(this),
                new OnCanRegisterFunction(this),
                new OnCanLiteRegisterFunction(this),
                new OnSocialAuthFunction(this),
                new OnAuthErrorFunction(this)));
    }

    /**
     * Static accessors that let the callback classes in this package reach the error mapper and
     * the two SMS senders.
     */
    public static final CarouselCallbacks access$getErrors$p(TurboAuthViewModel $this) {
        return $this.errors;
    }

    public static final GenericSmsRequestViewModel access$getAuthSender$p(TurboAuthViewModel $this) {
        return $this.authSmsSender;
    }

    public static final GenericSmsRequestViewModel access$getRegSender$p(TurboAuthViewModel $this) {
        return $this.regSmsSender;
    }

    /**
     * Static bridges like this one let bound callbacks call the instance method on the view model
     * they were built with.
     */
    public static final void onShowPassword(TurboAuthViewModel $this, AuthTrack track) {
        $this.showPassword(track);
    }

    /**
     * Order: report the event, hand the track to the auth router, then clear progress.
     */
    public final void showPassword(AuthTrack track) {
        statefulReporter.reportEvent(DomikEvent.password);
        authRouter.startAuth(track, false);
        getProgress().postValue(Boolean.FALSE);
    }

    public static final void onCanLiteRegister(TurboAuthViewModel $this, AuthTrack track) {
        $this.onCanLiteRegister(track);
    }

    public static final void onCanRegister(TurboAuthViewModel $this, AuthTrack track) {
        $this.onCanRegister(track);
    }

    /**
     * Chooses between retrying by email, reporting that no account was found and starting
     * registration by SMS.
     */
    public final void onCanRegister(AuthTrack track) {
        // The email retry applies only when there is no suggested track and the turbo auth params
        // hold both a phone and an email.
        if (track.getSuggestedTrack() == null) {
            TurboAuthParams turboAuthParams = track.getLoginProperties().getTurboAuthParams();
            if ((turboAuthParams != null ? turboAuthParams.getPhoneNumber() : null) != null) {
                TurboAuthParams emailParams = track.getLoginProperties().getTurboAuthParams();
                if ((emailParams != null ? emailParams.getEmail() : null) != null) {
                    // Both phone and email are known: retry authorization by email
                    AuthTrack authTrack = AuthTrack.Companion.create(track.getLoginProperties());
                    TurboAuthParams loginParams = track.getLoginProperties().getTurboAuthParams();
                    // A fresh track built from the login properties gets the email as login and is
                    // merged with the current track, then authorisation restarts; example: params
                    // with phone and email and no suggested track lead to a second startAuth with
                    // the email as login.
                    startAuth(AuthTrack.withLogin$default(authTrack,
                            loginParams != null ? loginParams.getEmail() : null, false, 2, null).merge(track));
                    return;
                }
            }
        }
        // Otherwise a suggested track, when present, replaces the current one for the checks
        // below.
        AuthTrack suggestedTrack = track.getSuggestedTrack();
        if (suggestedTrack != null) {
            track = suggestedTrack;
        }
        // Without an account, a fixed error code goes to the Domik router and no SMS is requested.
        if (track.getAccount() == null) {
            EventError error = new EventError("fake.account.not_found.login", null, 2, null);
            domikRouter.onEventError(error);
        } else {
            statefulReporter.reportEvent(DomikEvent.registration);
            // Registration starts from a RegTrack built from the chosen track with origin
            // TURBO_AUTH_REG; mask 4 leaves the last argument at its default.
            GenericSmsRequestViewModel.startSmsRequest$default(regSmsSender, RegTrack.Companion.create(track, RegTrack.RegOrigin.TURBO_AUTH_REG), null, false, 4, null);
        }
    }

    public static final void onMagicLinkSent(TurboAuthViewModel $this, LiteTrack track, boolean allowConfirm) {
        $this.onSendMagicLinkSuccess(track, allowConfirm);
    }

    /**
     * Example: a suggested track with an account leads to SMS registration with origin
     * TURBO_AUTH_REG; no suggested track, or one without an account, leads to a lite registration
     * event and the Domik router restarting auth with the same track.
     */
    public final void onCanLiteRegister(AuthTrack track) {
        AuthTrack suggestedTrack = track.getSuggestedTrack();
        if ((suggestedTrack != null ? suggestedTrack.getAccount() : null) != null) {
            statefulReporter.reportEvent(DomikEvent.registration);
            GenericSmsRequestViewModel.startSmsRequest$default(regSmsSender, RegTrack.Companion.create(track.getSuggestedTrack(), RegTrack.RegOrigin.TURBO_AUTH_REG), null, false, 4, null);
        } else {
            statefulReporter.reportEvent(DomikEvent.liteRegistration);
            domikRouter.startAuth(track, false);
        }
    }

    public static final void onAuthSmsSent(TurboAuthViewModel $this, AuthTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        $this.processSmsCodeSendingAuthSuccess(track, phoneConfirmationResult);
    }

    public static final void onRegSmsSent(TurboAuthViewModel $this, RegTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        $this.processSmsCodeSendingRegSuccess(track, phoneConfirmationResult);
    }

    /**
     * Entry point used by the fragment and by the email retry; mask 2 leaves the second argument
     * of startAuthorization at its default.
     */
    public final void startAuth(AuthTrack currentTrack) {
        Intrinsics.checkNotNullParameter(currentTrack, "currentTrack");
        AuthTrackRouter.startAuthorization$default(authFlow, currentTrack, null, 2, null);
    }

    /**
     * Reports the event, then opens lite authorisation for the track through the auth router.
     */
    public final void onSendMagicLinkSuccess(LiteTrack track, boolean allowConfirm) {
        statefulReporter.reportEvent(DomikEvent.magicLinkSent);
        authRouter.startLiteAuth(track, false);
    }

    /**
     * Only the error reaches the Domik router; the track is not passed on.
     */
    public static final void showError(TurboAuthViewModel $this, BaseTrack track, EventError error) {
        $this.domikRouter.onEventError(error);
    }

    /**
     * Reports success before handing the track and the confirmation result to the auth router's
     * SMS step.
     */
    public final void processSmsCodeSendingAuthSuccess(AuthTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        statefulReporter.reportEvent(DomikEvent.authSmsSendingSuccess);
        authRouter.startAuthSms(track, phoneConfirmationResult, false);
    }

    /**
     * Reports success, then posts the track and the result to the registration router as a checked
     * result.
     */
    public final void processSmsCodeSendingRegSuccess(RegTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        statefulReporter.reportEvent(DomikEvent.regSmsSendingSuccess);
        regRouter.postCheckedResult(track, phoneConfirmationResult, false);
    }

    /**
     * Social authorisation goes straight to the Domik router without an analytics event.
     */
    public static final void onSocialAuth(TurboAuthViewModel $this, AuthTrack track) {
        $this.domikRouter.showAuthTrack(false, track);
    }
}
