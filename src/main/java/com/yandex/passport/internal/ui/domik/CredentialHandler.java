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
        return R.layout.passport_fragment_domik_carousel;
    }

    @LayoutRes
    public int getPasswordScreenLayout() {
        return R.layout.passport_fragment_domik_password;
    }

    @LayoutRes
    public int getReloginLayoutId() {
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
        return View.GONE;
    }

    public int getLoginErrorVisibility() {
        return View.GONE;
    }

    /**
     * The theme of the screens' dialogs.
     */
    @StyleRes
    public int getTheme() {
        return R.style.Passport_Theme_Light_Dialog;
    }
}
