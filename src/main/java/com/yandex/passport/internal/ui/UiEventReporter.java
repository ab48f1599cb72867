/*
 * Turns each user action on the relogin and auto-login dialogs into one analytics event. Every
 * public method passes a fixed event to the private report, which looks up the process-wide event
 * reporter from DaggerWrapper at the moment of the call. Nothing is cached, so the global
 * component must already exist when any of these run.
 */
package com.yandex.passport.internal.ui;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.internal.di.DaggerWrapper;

/**
 * Reports what the user does on the library's small dialogs (the relogin request, the account
 * signed in automatically) through the process's event reporter.
 */
public final class UiEventReporter {
    private UiEventReporter() {
    }

    public static void reportScreenShown() {
        report(AnalyticsEvents.AccountNotAuthorizedEvent.show);
    }

    public static void reportLoginClicked() {
        report(AnalyticsEvents.AccountNotAuthorizedEvent.openRelogin);
    }

    public static void reportCancelClicked() {
        report(AnalyticsEvents.AccountNotAuthorizedEvent.dismiss);
    }

    public static void reportAutoLoginShown() {
        report(AnalyticsEvents.AuthEvent.AutoLoginEvent.showToast);
    }

    private static void report(AnalyticsEvents.AnalyticsEvent event) {
        // The component is fetched on every call instead of being kept in a static field.
        DaggerWrapper.getPassportProcessGlobalComponent().getEventReporter().reportUiEvent(event);
    }
}
