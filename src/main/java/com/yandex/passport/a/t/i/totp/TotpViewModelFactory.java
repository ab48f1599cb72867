/*
 * Static factory that builds a new TotpViewModel on each call, passing the four dependencies
 * straight to the constructor in the same order; nothing is cached.
 */
package com.yandex.passport.a.t.i.totp;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class TotpViewModelFactory {
    public static TotpViewModel newInstance(LoginHelper loginHelper, EventReporter eventReporter, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        return new TotpViewModel(loginHelper, eventReporter, domikRouter, domikStatefulReporter);
    }
}
