/*
 * Backs the combined login-and-password screen of social registration with two registered
 * interactions that share one client chooser. The first is a login validator, exposed through
 * getController. The second is a social-auth request whose outcome goes to a CredentialsCallback
 * bound to this view model and the social-registration router.
 */
package com.yandex.passport.core.ui.domik.social.credentials;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.auth.track.SocialAuthViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.login.BaseLoginFragment;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class CredentialsViewModel extends BaseDomikViewModel implements BaseLoginFragment.ViewModelHolder {
    public final LoginValidationViewModel clientChooser;
    public final SocialAuthViewModel loginController;

    public CredentialsViewModel(ClientChooser clientChooser2, LoginHelper loginHelper, SocialRegRouter socialRegRouter, DomikStatefulReporter domikStatefulReporter) {
        this.clientChooser = registerInteraction(new LoginValidationViewModel(clientChooser2));
        // The callback is not kept in a field, so the auth interaction holds the only reference
        // created here. The callback in turn reaches this view model's error event.
        this.loginController = registerInteraction(new SocialAuthViewModel(loginHelper, clientChooser2, new CredentialsCallback(this, domikStatefulReporter, socialRegRouter)));
    }

    // Lets the callback reach the inherited error converter.
    public static CarouselCallbacks getErrors(CredentialsViewModel viewModel) {
        return viewModel.errors;
    }

    @Override
    public LoginValidationViewModel getController() {
        return this.clientChooser;
    }
}
