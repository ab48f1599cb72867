/*
 * Backs the password screen with registration. It builds a registration helper from the login
 * helper, the inherited error mapper and a success callback, and the fragment starts registration
 * through that helper. On success, the callback reaches the reporter and router through the static
 * accessors to log the event and finish registration.
 */
package com.yandex.passport.a.t.i.choosepassword;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.passport.auth.track.BaseRegistrationViewModel;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class ChoosePasswordPresenter extends BaseDomikViewModel {
    public final DomikRouter domikRouter;
    public final BaseRegistrationViewModel.RegistrationCallback registrationResultListener;
    public final BaseRegistrationViewModel registrationHelper;
    public final DomikStatefulReporter statefulReporter;

    public ChoosePasswordPresenter(LoginHelper loginHelper, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(domikStatefulReporter, "statefulReporter");
        this.domikRouter = domikRouter;
        this.statefulReporter = domikStatefulReporter;
        // The callback is created first because the helper takes it as a constructor argument; the
        // helper is then passed through addCanceller.
        this.registrationResultListener = new RegistrationSuccessHandler(this);
        this.registrationHelper = addCanceller(new BaseRegistrationViewModel(loginHelper, this.errorMapper, this.registrationResultListener));
    }

    /**
     * Static accessors that let RegistrationSuccessHandler reach the router and reporter.
     */
    public static final DomikRouter getDomikRouter(ChoosePasswordPresenter presenter) {
        return presenter.domikRouter;
    }

    public static final DomikStatefulReporter getStatefulReporter(ChoosePasswordPresenter presenter) {
        return presenter.statefulReporter;
    }

    public final BaseRegistrationViewModel getRegistrationHelper() {
        return this.registrationHelper;
    }
}
