/*
 * Plain holder for a router, a login helper and a stateful reporter; it has no behaviour, and its
 * fields are public and final, so they are set once by the constructor.
 */
package com.yandex.passport.internal.ui.domik.session;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * What the login screens' graph builds for a captcha session. No screen of the library asks for
 * one yet, so it holds only what the graph hands it.
 */
public final class CaptchaSession {
    public final DomikRouter domikRouter;
    public final LoginHelper loginHelper;
    public final DomikStatefulReporter statefulReporter;

    /**
     * No argument is checked, so a null goes straight into the public field.
     */
    public CaptchaSession(DomikRouter domikRouter, LoginHelper loginHelper, DomikStatefulReporter statefulReporter) {
        this.domikRouter = domikRouter;
        this.loginHelper = loginHelper;
        this.statefulReporter = statefulReporter;
    }
}
