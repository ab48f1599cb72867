/*
 * Plain holder that keeps the login helper, lite registration router and stateful reporter it is
 * built with in public final fields. It has no behaviour of its own.
 */
package com.yandex.passport.internal.ui.domik.confirm.flow;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

/**
 * What the login screens' graph builds for a step of the lite registration after the phone is
 * confirmed. No screen of the library asks for one yet, so it holds only what the graph hands it.
 */
public final class FlowHandler {
    public final LoginHelper loginHelper;
    public final LiteRegRouter liteRegRouter;
    public final DomikStatefulReporter statefulReporter;

    /**
     * Stores the three arguments as given, without null checks.
     */
    public FlowHandler(LoginHelper loginHelper, LiteRegRouter liteRegRouter, DomikStatefulReporter statefulReporter) {
        this.loginHelper = loginHelper;
        this.liteRegRouter = liteRegRouter;
        this.statefulReporter = statefulReporter;
    }
}
