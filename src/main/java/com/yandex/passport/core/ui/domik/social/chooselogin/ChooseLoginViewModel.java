/*
 * Owns the two interactions of the choose-login screen: a social-auth request whose outcome goes
 * to a ChooseLoginCallback, and a login validator built on the same client chooser. Both are
 * registered with the base view model through registerInteraction, and the fragment reaches them
 * through getLoginController and getLoginValidator.
 */
package com.yandex.passport.core.ui.domik.social.chooselogin;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.auth.track.SocialAuthViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.t.i.chooselogin.BaseLoginFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class ChooseLoginViewModel extends BaseDomikViewModel implements BaseLoginFragment.LoginValidationProvider {
    public final ChooseLoginCallback listener;
    public final LoginValidationViewModel clientChooserHolder;

    public final SocialAuthViewModel loginController;

    public ChooseLoginViewModel(LoginHelper loginHelper, ClientChooser clientChooser, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        // The callback is created first and keeps a reference to this view model, so its error
        // path can reach the error event and the inherited error converter. The auth interaction
        // then receives it as its listener.
        this.listener = new ChooseLoginCallback(this, domikStatefulReporter, domikRouter);
        this.loginController = registerInteraction(new SocialAuthViewModel(loginHelper, clientChooser, this.listener));
        this.clientChooserHolder = registerInteraction(new LoginValidationViewModel(clientChooser));
    }

    // Lets the callback reach the inherited error converter.
    public static final CarouselCallbacks getErrors(ChooseLoginViewModel viewModel) {
        return viewModel.errors;
    }

    public final SocialAuthViewModel getLoginController() {
        return this.loginController;
    }

    @Override
    public LoginValidationViewModel getLoginValidator() {
        return this.clientChooserHolder;
    }
}
