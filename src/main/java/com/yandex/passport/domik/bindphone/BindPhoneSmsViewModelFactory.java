/*
 * Builds BindPhoneSmsViewModel from its three dependencies. newInstance only delegates to create,
 * so both give an identical freshly constructed view model with no caching.
 */
package com.yandex.passport.domik.bindphone;

import com.yandex.passport.internal.ui.bind.BindPhoneProvider;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import dagger.internal.Factory;

public final class BindPhoneSmsViewModelFactory {
    public static BindPhoneSmsViewModel newInstance(BindPhoneProvider bindPhoneInteractor, DomikRouter domikRouter, DomikStatefulReporter reporter) {
        return create(bindPhoneInteractor, domikRouter, reporter);
    }

    public static BindPhoneSmsViewModel create(BindPhoneProvider bindPhoneInteractor, DomikRouter domikRouter, DomikStatefulReporter reporter) {
        return new BindPhoneSmsViewModel(bindPhoneInteractor, domikRouter, reporter);
    }
}
