/*
 * Declares the process-wide dependency graph. A builder takes the context, reporter and properties
 * and builds it once. The graph then exposes the helpers the login screens use, plus a factory for
 * the smaller graph of one login run.
 */
package com.yandex.passport.di.component;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;

/**
 * The library's object graph, as it is built once per process that serves the accounts.
 */
public interface Component extends PassportProcessGlobalComponent {

    /**
     * Context, reporter and properties must all be set before building.
     */
    interface ComponentBuilder {
        /**
         * Each setter returns the builder, so the three can be chained before build().
         */
        ComponentBuilder setContext(Context context);

        ComponentBuilder setReporter(IReporterInternal reporter);

        ComponentBuilder setProperties(Properties properties);

        /**
         * Builds the graph from what the setters gave; call it only after all three are set.
         */
        Component build();
    }

    // What the login screens, the social sign-in and the accept-by-track screens take from the graph.

    com.yandex.passport.account.sync.LoginHelper getLoginHelper();

    /**
     * The graph of one run of the login screens, on the run's module.
     */
    com.yandex.passport.domik.di.DomikComponent createDomikComponent(com.yandex.passport.domik.di.DomikModule module);

    com.yandex.passport.analytics.ActivityTracker getActivityTracker();

    com.yandex.passport.analytics.SocialAuthReporter getSocialAuthReporter();

    com.yandex.passport.internal.ui.Keyboard getKeyboard();

    com.yandex.passport.internal.ui.status.StatusChecker getStatusChecker();
}
