/*
 * Gives the login screens their layouts, dialog theme and first error visibility from one place,
 * so a fragment asks this object instead of naming a resource itself. Each getter returns one
 * fixed resource or View constant. A single instance is built by CredentialHandlerFactory from the
 * frozen experiments of the run.
 */
package com.yandex.passport.internal.ui.domik;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.yandex.passport.R;
import com.yandex.passport.internal.experiments.FrozenExperiments;

/**
 * Picks the layout of each login screen, and how a screen shows its errors at first, for the
 * experiments the run was started with.
 */
public class CredentialHandler {

    /**
     * Set once in the constructor and exposed as a public final field.
     */
    @NonNull
    public final FrozenExperiments frozenExperiments;

    public CredentialHandler(@NonNull FrozenExperiments frozenExperiments) {
        this.frozenExperiments = frozenExperiments;
    }

    /**
     * The identifier screen.
     */
    @LayoutRes
    public int getLayoutRes() {
        // The same layout is returned on every call; BaseDomik screens inflate whatever this
        // returns.
        return R.layout.passport_fragment_domik_identifier;
    }

    @LayoutRes
    public int getTotpLayoutRes() {
        return R.layout.passport_fragment_domik_totp;
    }

    /**
     * The account list.
     */
    @LayoutRes
    public int getLayoutId() {
        // The carousel layout that lists the accounts.
        return R.layout.passport_fragment_domik_carousel;
    }

    @LayoutRes
    public int getPasswordScreenLayout() {
        // Layout of the password step for an identifier already entered.
        return R.layout.passport_fragment_domik_password;
    }

    @LayoutRes
    public int getReloginLayoutId() {
        // Layout for signing an existing account in again.
        return R.layout.passport_fragment_domik_relogin;
    }

    @LayoutRes
    public int getCaptchaLayout() {
        return R.layout.passport_fragment_domik_captcha;
    }

    /**
     * A screen's error stays hidden until there is one.
     */
    public int getErrorVisibility() {
        // GONE rather than INVISIBLE, so a hidden error takes no space and the fields below move
        // up until an error is shown.
        return View.GONE;
    }

    public int getLoginErrorVisibility() {
        // The login field's error follows the same rule: hidden and taking no space.
        return View.GONE;
    }

    /**
     * The theme of the screens' dialogs.
     */
    @StyleRes
    public int getTheme() {
        // Always the light dialog style, even when the properties ask for the dark theme that
        // DomikActivity applies to the activity.
        return R.style.Passport_Theme_Light_Dialog;
    }

    /**
     * The registration's choice of a login.
     */
    @LayoutRes
    public int getChooseLoginLayout() {
        return R.layout.passport_fragment_domik_choose_login;
    }

    /**
     * The registration's login and password together.
     */
    @LayoutRes
    public int getLoginLayout() {
        return R.layout.passport_fragment_domik_credentials;
    }

    /** The password of a registration, its login chosen. */
    @LayoutRes
    public int getChoosePasswordLayout() {
        // Layout of the password step, once a login has been chosen.
        return R.layout.passport_fragment_domik_choose_password;
    }

    /** The accounts the confirmed phone already has. */
    @LayoutRes
    public int getAccountSuggestionsLayout() {
        return R.layout.passport_fragment_domik_suggestions;
    }

    /** The sign-in the application started with a phone or e-mail it knows: its progress. */
    @LayoutRes
    public int getTurboAuthLayout() {
        return R.layout.passport_fragment_domik_turbo_auth;
    }

    /** The first and last name of a registration. */
    @LayoutRes
    public int getUsernameLayout() {
        return R.layout.passport_fragment_domik_username;
    }

    /** The lite account's intro, e-mail, link sent and link landing. */
    @LayoutRes
    public int getIntroLayoutId() {
        return R.layout.passport_fragment_lite_intro;
    }

    @LayoutRes
    public int getLiteRegLayoutId() {
        // Form of a lite registration.
        return R.layout.passport_fragment_lite_registration;
    }

    @LayoutRes
    public int getMessageSentLayoutId() {
        // Screen shown after the link has been sent.
        return R.layout.passport_fragment_lite_message_sent;
    }

    @LayoutRes
    public int getApplinkLandingLayoutId() {
        // Screen opened by following the link.
        return R.layout.passport_fragment_lite_applink_landing;
    }

    /**
     * The screens of a confirmation code sent by SMS.
     */
    @LayoutRes
    public int getSmsLayout() {
        // One layout serves every screen that takes an SMS code.
        return R.layout.passport_fragment_domik_sms;
    }

    /**
     * The screens of a phone number.
     */
    @LayoutRes
    public int getPhoneNumberLayout() {
        // One layout serves every phone-number screen, the binding screen included.
        return R.layout.passport_fragment_domik_phone_number;
    }
}
