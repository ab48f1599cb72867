/*
 * Coordinates the identifier step of sign-in. It builds the SMS, magic-link, cookie, password and
 * routing helpers, and turns their callbacks into analytics events, router calls and LiveData
 * posts. An entry call such as authorize, sendSmsCode or sendMagicLink starts a helper. The helper
 * later reports back through one of the small callback classes in this package, which is bound to
 * this instance or to one of its helpers, and the call lands in the on… and show… methods here.
 * The error mapper inherited from BaseDomikViewModel is shared by the helpers, and the stateful
 * reporter records an event before most screen changes.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.AuthTrackRouter;
import com.yandex.passport.auth.track.CookieAuthViewModel;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.auth.track.PasswordAuthViewModel;
import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.arguments.AuthMethod;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.domik.router.ValidAuthMethods;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.SingleEventLiveData;
import kotlin.jvm.internal.Intrinsics;

public class AuthViewModel extends BaseDomikViewModel {
  public final AuthRouter authRouter;
  /**
   * One-shot stream of tracks that should continue to registration. It is fed by OnCanRegisterRef
   * through access$postAuthTrack, and by onCanLiteRegister when lite registration is off.
   */
  public final SingleEventLiveData<AuthTrack> authTrackLiveData;
  public final GenericSmsRequestViewModel<AuthTrack> authSmsSender;
  public final ExperimentsSchema experimentsSchema;
  /**
   * SMS sender for registration tracks. Its success callback is SmsCodeRegSuccessRef, which ends
   * in onLiteSmsSendingSuccess, and its other callback is RegPhoneConfirmedAction.
   */
  public final GenericSmsRequestViewModel<RegTrack> neophonishSender;
  /**
   * Built once in the constructor and handed to passwordLoginProcessor, so password sign-in
   * results go through this listener.
   */
  public final IdentifierAuthListener eventListener;
  public final RetpathViewModel magicLinkSender;
  public final CookieAuthViewModel<AuthTrack> loginProcessor;
  public final PasswordAuthViewModel passwordLoginProcessor;
  /**
   * Router from the auth.track package. It receives nine callbacks in the constructor and, in
   * authorize, picks the next step for a track with no password. It is a different class from the
   * type of regRouter despite the shared simple name.
   */
  public final AuthTrackRouter registrationProcessor;
  
  /**
   * Registration-side router from the domik.router package. It receives SMS results from
   * onLiteSmsSendingSuccess and confirmed tracks from RegPhoneConfirmedAction.
   */
  public final com.yandex.passport.domik.router.AuthTrackRouter regRouter;
  
  public final DomikRouter domikRouter;
  
  public final DomikStatefulReporter statefulReporter;

  /**
   * Static accessors like this one and those below let the callback classes in this package reach
   * the fields of a given instance.
   */
  public static final PasswordAuthViewModel getPasswordLoginProcessor(AuthViewModel authViewModel) {
    return authViewModel.passwordLoginProcessor;
  }

  public static final DomikRouter getDomikRouter(AuthViewModel authViewModel) {
    return authViewModel.domikRouter;
  }

  public static final CarouselCallbacks getErrorMapper(AuthViewModel authViewModel) {
    return authViewModel.errorMapper;
  }

  public static final com.yandex.passport.domik.router.AuthTrackRouter getRegRouter(AuthViewModel authViewModel) {
    return authViewModel.regRouter;
  }

  public static final GenericSmsRequestViewModel getAuthSmsSender(AuthViewModel authViewModel) {
    return authViewModel.authSmsSender;
  }

  public static final GenericSmsRequestViewModel getNeophonishSender(AuthViewModel authViewModel) {
    return authViewModel.neophonishSender;
  }

  /**
   * Static forwarders like this one let the callback classes call into an instance. Each passes
   * its arguments straight on, except where noted.
   */
  public static final void access$forwardAuthError(AuthViewModel authViewModel, AuthTrack authTrack, EventError eventError) {
    authViewModel.showAuthError(authTrack, eventError);
  }

  public static final void access$forwardLiteSmsSendingSuccess(AuthViewModel authViewModel, RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult) {
    authViewModel.onLiteSmsSendingSuccess(regTrack, phoneConfirmationResult);
  }

  /**
   * Drops the track and maps the throwable through errorMapper, so observers of the error LiveData
   * get a mapped EventError, not the raw exception.
   */
  public static final void access$forwardMagicLinkError(AuthViewModel authViewModel, LiteTrack liteTrack, Throwable th) {
    authViewModel.getErrorLiveData().postValue(authViewModel.errorMapper.mapError(th));
  }

  public static final void access$forwardMagicLinkSent(AuthViewModel authViewModel, LiteTrack liteTrack, boolean flag) {
    authViewModel.onMagicLinkSent(liteTrack, flag);
  }

  public static final void access$forwardShowPassword(AuthViewModel authViewModel, AuthTrack authTrack) {
    authViewModel.showPassword(authTrack);
  }

  public static final void access$forwardSmsSendingSuccess(AuthViewModel authViewModel, AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
    authViewModel.onSmsSendingSuccess(authTrack, phoneConfirmationResult);
  }

  public static final void access$forwardStartRegistration(AuthViewModel authViewModel, AuthTrack authTrack) {
    authViewModel.startRegistration(authTrack);
  }

  public static final void access$postAuthTrack(AuthViewModel authViewModel, AuthTrack authTrack) {
    authViewModel.authTrackLiveData.postValue(authTrack);
  }

  public AuthViewModel(LoginHelper loginHelper, EventReporter eventReporter, ClientChooser clientChooser, ExperimentsSchema experimentsSchema, ContextUtils contextUtils, AnalyticsHelper analyticsHelper, AccountsRetriever properties, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter, com.yandex.passport.domik.router.AuthTrackRouter regTrackRouter, AuthRouter authRouter) {
    // All eleven arguments are checked before any field is assigned, so a null fails the
    // constructor at once.
    Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
    Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
    Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
    Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
    Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
    Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
    Intrinsics.checkNotNullParameter(properties, "properties");
    Intrinsics.checkNotNullParameter(domikStatefulReporter, "statefulReporter");
    Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
    Intrinsics.checkNotNullParameter(regTrackRouter, "regRouter");
    Intrinsics.checkNotNullParameter(authRouter, "authRouter");
    this.experimentsSchema = experimentsSchema;
    this.statefulReporter = domikStatefulReporter;
    this.domikRouter = domikRouter;
    this.regRouter = regTrackRouter;
    this.authRouter = authRouter;
    this.authTrackLiveData = new SingleEventLiveData<>();
    // errorMapper comes from BaseDomikViewModel and must already be set when this constructor
    // runs. It is null-checked again before each helper that takes it.
    CarouselCallbacks errors = this.errorMapper;
    Intrinsics.checkNotNullExpressionValue(errors, "errors");
    this.authSmsSender = addCanceller(new GenericSmsRequestViewModel<>(clientChooser, contextUtils, errors, new SmsCodeSendingReference(this), PhoneAlreadyConfirmedLogger.INSTANCE));
    CarouselCallbacks errors1 = this.errorMapper;
    Intrinsics.checkNotNullExpressionValue(errors1, "errors");
    this.neophonishSender = addCanceller(new GenericSmsRequestViewModel<>(clientChooser, contextUtils, errors1, new SmsCodeRegSuccessRef(this), new RegPhoneConfirmedAction(this)));
    // Must be assigned before registrationProcessor, because SendMagicLinkRef is bound to this
    // field's value, not to the view model.
    this.magicLinkSender = addCanceller(new RetpathViewModel(clientChooser, contextUtils, analyticsHelper, properties, new MagicLinkSentRef(this), new MagicLinkErrorRef(this)));
    CarouselCallbacks errors2 = this.errorMapper;
    Intrinsics.checkNotNullExpressionValue(errors2, "errors");
    // Kotlin default-argument constructor: mask 16 leaves the fifth parameter at its default
    this.loginProcessor = addCanceller(new CookieAuthViewModel<>(loginHelper, errors2, new AuthSuccessByCookieHandler(this), new AuthErrorHandler(this, eventReporter), null, 16, null));
    IdentifierAuthListener identifierAuthListener = new IdentifierAuthListener(this, eventReporter);
    this.eventListener = identifierAuthListener;
    this.passwordLoginProcessor = addCanceller(new PasswordAuthViewModel(loginHelper, this.errorMapper, identifierAuthListener));
    errors = this.errorMapper;
    Intrinsics.checkNotNullExpressionValue(errors, "errors");
    // Wires each routing outcome to its target. Magic link goes to magicLinkSender, SMS code to
    // authSmsSender, password login to passwordLoginProcessor, and show password to showPassword.
    // Restore goes to neophonishSender, can register to authTrackLiveData, can lite register to
    // onCanLiteRegister, social auth to startRegistration, and errors to showAuthError.
    this.registrationProcessor = addCanceller(new AuthTrackRouter(clientChooser, loginHelper, experimentsSchema, errors, new SendMagicLinkRef(this.magicLinkSender), new SendSmsCodeAction(this), new PasswordLoginAction(this), new ShowPasswordRef(this), new NeophonishRestoreAction(this), new OnCanRegisterRef(this), new OnCanLiteRegisterRef(this), new OnSocialAuthRef(this), new OnAuthErrorRef(this)));
  }

  public final AuthRouter getAuthRouter() {
    return this.authRouter;
  }

  public final CookieAuthViewModel<AuthTrack> getLoginProcessor() {
    return this.loginProcessor;
  }

  public final DomikStatefulReporter getStatefulReporter() {
    return this.statefulReporter;
  }

  /**
   * When the lite registration experiment is on, reports the event and restarts auth with this
   * track through domikRouter. When it is off, falls back to the same LiveData post as plain
   * registration.
   */
  public void onCanLiteRegister(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "authTrack");
    if (this.experimentsSchema.isLiteRegistrationEnabled()) {
      this.statefulReporter.reportEvent(DomikEvent.liteRegistration);
      DomikRouter.startAuth(this.domikRouter, authTrack, false, 2, null);
      return;
    }
    this.authTrackLiveData.postValue(authTrack);
  }

  /**
   * Success path of neophonishSender, reached through SmsCodeRegSuccessRef. It passes false to
   * regRouter, whereas the sign-in SMS path passes true to authRouter.
   */
  public final void onLiteSmsSendingSuccess(RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult) {
    this.statefulReporter.reportEvent(DomikEvent.smsSendingSuccess);
    this.regRouter.postCheckedResult(regTrack, phoneConfirmationResult, false);
  }

  /**
   * The boolean from the sender is accepted but not read, so every success leads to the
   * magic-link-sent screen.
   */
  public final void onMagicLinkSent(LiteTrack liteTrack, boolean z) {
    this.statefulReporter.reportEvent(DomikEvent.magicLinkSent);
    AuthRouter.showMagicLinkSent(this.authRouter, liteTrack, false, 2, null);
  }

  /**
   * Two static entry points lead here. It reports the same smsSendingSuccess event as the
   * registration path, so the two paths differ only in the router they call.
   */
  public final void onSmsSendingSuccess(AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
    this.statefulReporter.reportEvent(DomikEvent.smsSendingSuccess);
    this.authRouter.showSmsCodeSent(authTrack, phoneConfirmationResult, true);
  }

  /**
   * Error sink for registrationProcessor through OnAuthErrorRef. It stops loading, logs the error
   * with its throwable and posts it, without changing screen or reporting an event. eventError
   * must be non-null, since getThrowable is called on it.
   */
  public final void showAuthError(AuthTrack authTrack, EventError eventError) {
    getLoadingLiveData().postValue(Boolean.FALSE);
    Logger.log("errorCode=" + eventError, eventError.getThrowable());
    getErrorLiveData().postValue(eventError);
  }

  /**
   * Loading is cleared only after the router call, so the password screen is requested while the
   * loading flag is still true.
   */
  public final void showPassword(AuthTrack authTrack) {
    this.statefulReporter.reportEvent(DomikEvent.password);
    AuthRouter.showPassword(this.authRouter, authTrack, false, 2, null);
    getLoadingLiveData().postValue(Boolean.FALSE);
  }

  /**
   * Takes the first enabled auth method for the track. If there is none, or it has no social
   * configuration, Intrinsics.checkNotNull throws a NullPointerException before social auth
   * starts.
   */
  public final void startRegistration(AuthTrack authTrack) {
    AuthMethod authMethod = new ValidAuthMethods(authTrack, this.experimentsSchema).firstEnabled();
    Intrinsics.checkNotNull(authMethod);
    SocialConfiguration socialConfiguration = authMethod.getSocialConfiguration();
    Intrinsics.checkNotNull(socialConfiguration);
    this.domikRouter.startSocialAuth(true, socialConfiguration, true, null);
  }

  /**
   * Unlike showAuthError, this records passwordWithError and moves to the error screen through
   * authRouter instead of posting to the error LiveData.
   */
  public void onAuthError(AuthTrack authTrack, EventError eventError) {
    Intrinsics.checkNotNullParameter(authTrack, "authTrack");
    Intrinsics.checkNotNullParameter(eventError, "errorCode");
    this.statefulReporter.reportEvent(DomikEvent.passwordWithError);
    this.authRouter.showError(authTrack, eventError);
  }

  /**
   * The boolean argument is not read; only the track and the captcha URL reach authRouter.
   */
  public void onCaptchaRequired(AuthTrack authTrack,
                                String str, boolean z) {
    Intrinsics.checkNotNullParameter(authTrack, "authTrack");
    Intrinsics.checkNotNullParameter(str, "captchaUrl");
    this.statefulReporter.reportEvent(DomikEvent.captchaRequired);
    this.authRouter.showCaptcha(authTrack, str);
  }

  /**
   * Builds a registration track tagged NEOPHONISH_RESTORE_PASSWORD from a copy of the sign-in
   * track. It then asks neophonishSender for a code with null and false, the same arguments
   * NeophonishRestoreAction uses.
   */
  public final void restorePasswordBySms(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "authTrack");

    this.neophonishSender.startSmsRequest(
            RegTrack.RegistrationTrackFactory.create(
                    AuthTrack.copy(authTrack, null, false, 2, null),
                    RegTrack.RegOrigin.NEOPHONISH_RESTORE_PASSWORD), null, false);
  }

  /**
   * Wraps the track into a LiteTrack. The result comes back through MagicLinkSentRef or
   * MagicLinkErrorRef.
   */
  public final void sendMagicLink(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "authTrack");
    this.magicLinkSender.sendMagicLink(LiteTrack.MagicLinkTrackFactory.create(authTrack));
  }

  /**
   * In the routing branch, the answer comes back through one of the nine callbacks wired in the
   * constructor, for example ShowPasswordRef or SendSmsCodeAction.
   */
  public final void authorize(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "authTrack");
    // Without a password the track is routed first; otherwise log in with it directly
    if (authTrack.getPassword() == null) {
      AuthTrackRouter.route(this.registrationProcessor, authTrack, null, 2, null);
    } else {
      this.passwordLoginProcessor.authorize(authTrack);
    }
  }

  /**
   * Makes the same call as SendSmsCodeAction, so both entry points share one sender and its
   * callbacks.
   */
  public final void sendSmsCode(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "authTrack");
    this.authSmsSender.startSmsRequest(authTrack, null, true);
  }

  /**
   * The password screen signs in with the password on the track.
   */
  public final void authorizeByPassword(AuthTrack authTrack) {
    // Delegates fully to authorize, so a track with a null password still takes the routing
    // branch.
    authorize(authTrack);
  }

  /**
   * Returns the same object as getLoginProcessor.
   */
  public final CookieAuthViewModel<AuthTrack> getCookieViewModel() {
    return this.loginProcessor;
  }

  public static final CarouselCallbacks getErrors(AuthViewModel authViewModel) {
    return authViewModel.errorMapper;
  }

  public static final void callProcessSmsCodeSendingAuthSuccess(AuthViewModel authViewModel, AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
    authViewModel.onSmsSendingSuccess(authTrack, phoneConfirmationResult);
  }
}
