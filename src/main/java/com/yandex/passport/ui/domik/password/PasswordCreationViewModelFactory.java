/*
 * Static factory for PasswordCreationViewModel. newInstance delegates to create, which calls the
 * constructor with the same four dependencies, so each call yields a new view model.
 */
package com.yandex.passport.ui.domik.password;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class PasswordCreationViewModelFactory {
    public static PasswordCreationViewModel newInstance(LoginHelper loginHelper, ClientChooser clientChooser, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        return create(loginHelper, clientChooser, domikRouter, domikStatefulReporter);
    }

    public static PasswordCreationViewModel create(LoginHelper loginHelper, ClientChooser clientChooser, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        // Nothing is checked here; the arguments reach the constructor as given.
        return new PasswordCreationViewModel(loginHelper, clientChooser, domikRouter, domikStatefulReporter);
    }
}
