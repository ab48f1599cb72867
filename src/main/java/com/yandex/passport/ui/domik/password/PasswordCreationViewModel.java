/*
 * View model for password creation that owns two controllers. One is a login validator, exposed
 * through getController(). The other is a registration controller whose success goes to a
 * PasswordRegistrationCallback. Both are wrapped by addCanceller, which ties their work to this
 * view model's cancellation.
 */
package com.yandex.passport.ui.domik.password;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.BaseRegistrationViewModel;
import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.login.BaseLoginFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class PasswordCreationViewModel extends BaseDomikViewModel implements BaseLoginFragment.ViewModelHolder {
    public final LoginValidationViewModel loginValidationInteraction;
    public final BaseRegistrationViewModel registrationController;

    public PasswordCreationViewModel(LoginHelper loginHelper, ClientChooser clientChooser, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        this.loginValidationInteraction = addCanceller(new LoginValidationViewModel(clientChooser));
        // The registration callback gets this view model, the reporter and the router. It is built
        // before registrationController is assigned.
        this.registrationController = addCanceller(new BaseRegistrationViewModel(loginHelper, this.errorMapper, new PasswordRegistrationCallback(this, domikStatefulReporter, domikRouter)));
    }

    @Override
    public LoginValidationViewModel getController() {
        return this.loginValidationInteraction;
    }
}
