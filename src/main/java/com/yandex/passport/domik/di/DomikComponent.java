/*
 * Exposes the objects of a login run, each through a no-argument getter. Several getters are named
 * after something other than the type they return. The getters after the two grouping comments
 * return types already exposed above under other names, so a screen can reach the same kind of
 * object through either one. This interface does not decide whether such paired getters hand back
 * one shared instance or separate ones.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.a.t.i.chooselogin.ChooseLoginPresenter;
import com.yandex.passport.a.t.i.choosepassword.ChoosePasswordPresenter;
import com.yandex.passport.a.t.i.suggestions.SuggestedAccountsViewModel;
import com.yandex.passport.a.t.i.totp.TotpViewModel;
import com.yandex.passport.accountselector.CarouselViewModel;
import com.yandex.passport.auth.password.PasswordAuthViewModel;
import com.yandex.passport.core.ui.domik.captcha.CaptchaViewModel;
import com.yandex.passport.core.ui.domik.social.chooselogin.ChooseLoginViewModel;
import com.yandex.passport.core.ui.domik.social.choosepassword.ChoosePasswordViewModel;
import com.yandex.passport.core.ui.domik.social.credentials.CredentialsViewModel;
import com.yandex.passport.domik.bindphone.BindPhoneSmsViewModel;
import com.yandex.passport.domik.liteReg.LiteRegController;
import com.yandex.passport.domik.relogin.ReloginPresenter;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.viewmodel.DomikViewModel;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.internal.ui.bind.number.BindPhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.CredentialHandler;
import com.yandex.passport.a.t.i.smsauth.SmsAuthViewModel;
import com.yandex.passport.domik.liteRegSms.LiteRegSmsViewModel;
import com.yandex.passport.internal.ui.domik.confirm.flow.FlowHandler;
import com.yandex.passport.internal.ui.domik.confirm.prefs.PrefsHelper;
import com.yandex.passport.domik.liteRegPhone.LiteRegPhoneViewModel;

import com.yandex.passport.internal.ui.domik.registration.RegistrationPhoneViewModel;
import com.yandex.passport.internal.ui.domik.session.CaptchaSession;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.socialreg.phone.SocialRegPhoneViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.sms.SocialRegSmsViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.start.SocialRegStartViewModel;
import com.yandex.passport.turboauth.TurboAuthViewModel;
import com.yandex.passport.lite.ui.account.LiteRegInteractor;
import com.yandex.passport.lite.ui.account.LiteRegViewModel;
import com.yandex.passport.lite.ui.account.LiteTrackViewModel;
import com.yandex.passport.social.registration.SocialRegViewModel;
import com.yandex.passport.ui.domik.AuthViewModel;
import com.yandex.passport.ui.domik.SmartLockViewModel;
import com.yandex.passport.turbo.domik.phonish.PhonishAuthViewModel;
import com.yandex.passport.ui.domik.password.PasswordCreationViewModel;
import com.yandex.passport.ui.domik.personalinfo.PersonalInfoViewModel;
import com.yandex.passport.ui.domik.phonish.RegistrationViewModel;

/**
 * The objects of one run of the login screens: its routers, the view models of its screens and
 * the handler that picks their layouts. The host activity makes it from a DomikModule.
 */
public interface DomikComponent {
    /**
     * The return type, SmsAuthViewModel, tells what this yields; search by that type rather than
     * by this name when tracing its users.
     */
    SmsAuthViewModel getAccountInfo();

    AuthTrackRouter getAuthTrackRouter();

    AuthViewModel getAuthViewModel();

    BindPhoneNumberViewModel getBindPhoneNumberViewModel();

    BindPhoneSmsViewModel getBindPhoneSmsViewModel();

    /**
     * Yields LiteRegSmsViewModel, a type unrelated to those returned by getCaptchaViewModel and
     * getCaptchaSession.
     */
    LiteRegSmsViewModel getCaptchaHandler();

    CaptchaSession getCaptchaSession();

    CaptchaViewModel getCaptchaViewModel();

    CarouselViewModel getCarouselViewModel();

    ChooseLoginPresenter getChooseLoginPresenter();

    ChooseLoginViewModel getChooseLoginViewModel();

    ChoosePasswordPresenter getChoosePasswordPresenter();

    ChoosePasswordViewModel getChoosePasswordViewModel();

    CredentialHandler getCredentialHandler();

    CredentialsViewModel getCredentialsViewModel();

    DomikRouter getDomikRouter();

    DomikViewModel getDomikViewModel();

    FlowHandler getFlowHandler();

    FrozenExperiments getFrozenExperiments();

    LiteRegController getLiteRegController();

    LiteRegInteractor getLiteRegInteractor();

    LiteRegViewModel getLiteRegViewModel();

    LiteTrackViewModel getLiteTrackViewModel();

    PasswordAuthViewModel getPasswordAuthViewModel();

    PasswordCreationViewModel getPasswordCreationViewModel();

    PersonalInfoViewModel getPersonalInfoViewModel();

    /**
     * Yields PhonishAuthViewModel from the turbo.domik package, which is a view model type, not a
     * presenter.
     */
    PhonishAuthViewModel getPhoneConfirmationPresenter();

    /**
     * The fully qualified name is needed because this TurboAuthViewModel clashes with the imported
     * com.yandex.passport.turboauth one that getTurboAuthViewModel and getCredentialLoader return.
     * They are two different classes.
     */
    com.yandex.passport.turbo.domik.TurboAuthViewModel getPhoneEntryViewModel();

    PrefsHelper getPrefsHelper();

    /**
     * This is the only getter returning LiteRegPhoneViewModel.
     */
    LiteRegPhoneViewModel getProfileLoader();

    RegistrationPhoneViewModel getRegistrationPhoneViewModel();

    RegistrationViewModel getRegistrationViewModel();

    ReloginPresenter getReloginPresenter();

    SmartLockViewModel getSmartLockViewModel();

    SocialRegPhoneViewModel getSocialRegPhoneViewModel();

    SocialRegRouter getSocialRegRouter();

    SocialRegSmsViewModel getSocialRegSmsViewModel();

    SocialRegStartViewModel getSocialRegStartViewModel();

    SocialRegViewModel getSocialRegViewModel();

    SuggestedAccountsViewModel getSuggestedAccountsViewModel();

    TotpViewModel getTotpViewModel();

    TurboAuthViewModel getTurboAuthViewModel();

    // The names the login screens reach the run's objects by.

    DomikRouter getTrackCoordinator();

    /**
     * Returns FrozenExperiments, the type getFrozenExperiments also returns.
     */
    FrozenExperiments getAccountHelper();

    /**
     * Returns ReloginPresenter, the type getReloginPresenter also returns.
     */
    ReloginPresenter getBindingController();

    /**
     * Returns the turboauth TurboAuthViewModel, as getTurboAuthViewModel does, not the turbo.domik
     * class from getPhoneEntryViewModel.
     */
    TurboAuthViewModel getCredentialLoader();

    /**
     * Returns CredentialHandler, the type getCredentialHandler also returns.
     */
    CredentialHandler getLayoutProvider();

    // The names the social registration's screens reach the run's objects by.

    SocialRegSmsViewModel getSessionProvider();

    /**
     * Returns SocialRegStartViewModel, as getSocialRegStartViewModel does.
     */
    SocialRegStartViewModel getMailChooser();

    /**
     * Returns SocialRegPhoneViewModel, as getSocialRegPhoneViewModel does.
     */
    SocialRegPhoneViewModel getSecurityHelper();
}
