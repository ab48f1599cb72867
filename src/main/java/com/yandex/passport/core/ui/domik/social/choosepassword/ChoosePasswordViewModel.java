/*
 * Holds the single social-auth interaction of the choose-password screen, registered with the base
 * view model. Its results go to a ChoosePasswordCallback tied to this view model and the
 * social-registration router. The fragment reaches the interaction through getLoginController, and
 * the callback reaches the inherited error converter through the static getErrors accessor.
 */
package com.yandex.passport.core.ui.domik.social.choosepassword;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.SocialAuthViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class ChoosePasswordViewModel extends BaseDomikViewModel {
    public final ChoosePasswordCallback listener;
    public final SocialAuthViewModel loginController;

    public ChoosePasswordViewModel(LoginHelper loginHelper, ClientChooser clientChooser, SocialRegRouter socialRegRouter, DomikStatefulReporter domikStatefulReporter) {
        // The callback must exist before the interaction, which takes it as its listener.
        this.listener = new ChoosePasswordCallback(this, domikStatefulReporter, socialRegRouter);
        this.loginController = registerInteraction(new SocialAuthViewModel(loginHelper, clientChooser, this.listener));
    }

    // Lets the callback reach the inherited error converter.
    public static final CarouselCallbacks getErrors(ChoosePasswordViewModel viewModel) {
        return viewModel.errors;
    }

    public final SocialAuthViewModel getLoginController() {
        return this.loginController;
    }
}
