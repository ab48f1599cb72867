/*
 * View model of the TOTP screen; it owns one TotpAuthViewModel, exposed as loginAction for the
 * fragment to call.
 */
package com.yandex.passport.a.t.i.totp;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.TotpAuthViewModel;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class TotpViewModel extends BaseDomikViewModel {
    public final TotpAuthViewModel loginAction;

    public TotpViewModel(LoginHelper loginHelper, EventReporter eventReporter, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        // The listener receives this before construction finishes. Later it writes failures to the
        // same errors data passed here.
        this.loginAction = addCanceller(new TotpAuthViewModel(loginHelper, this.errors, new TotpAuthListener(this, domikStatefulReporter, domikRouter, eventReporter)));
    }
}
