/*
 * Builds a BindPhoneNumberViewModel directly from the phone provider, router and stateful reporter
 * it is handed. Nothing is cached, so each call returns a separate view model.
 */
package com.yandex.passport.internal.ui.bind.number;

import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.bind.BindPhoneProvider;

/**
 * Builds the view model of the phone a signed-in account binds; a new one each call.
 */
public final class BindPhoneNumberViewModelFactory {
    /**
     * The private constructor stops instances; only the static method is used.
     */
    private BindPhoneNumberViewModelFactory() {
    }

    /**
     * Passes the arguments to the constructor in the same order, without checking them.
     */
    public static BindPhoneNumberViewModel newInstance(BindPhoneProvider bindPhoneProvider, DomikRouter domikRouter,
                                                       DomikStatefulReporter statefulReporter) {
        return new BindPhoneNumberViewModel(bindPhoneProvider, domikRouter, statefulReporter);
    }
}
