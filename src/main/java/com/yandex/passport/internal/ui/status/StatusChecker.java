/*
 * Plain holder for a login helper and an event reporter; it has no behaviour.
 */
package com.yandex.passport.internal.ui.status;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.analytics.EventReporter;

/**
 * What the graph builds for an account status check. Nothing in the library calls for one yet,
 * so it holds only what the graph hands it.
 */
public final class StatusChecker {
    public final LoginHelper loginHelper;
    public final EventReporter eventReporter;

    /**
     * No argument is checked, so a null goes straight into the public field.
     */
    public StatusChecker(LoginHelper loginHelper, EventReporter eventReporter) {
        this.loginHelper = loginHelper;
        this.eventReporter = eventReporter;
    }
}
