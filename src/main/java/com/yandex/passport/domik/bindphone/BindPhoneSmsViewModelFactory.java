package com.yandex.passport.domik.bindphone;

import com.yandex.passport.core.ui.bindphone.BindPhoneInteractor;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import dagger.internal.Factory;

/**
 * Builds a fresh view model on every call; nothing is cached or shared.
 */
public final class BindPhoneSmsViewModelFactory {
    public static BindPhoneSmsViewModel create(BindPhoneInteractor bindPhoneInteractor, DomikRouter domikRouter, DomikStatefulReporter reporter) {
        return new BindPhoneSmsViewModel(bindPhoneInteractor, domikRouter, reporter);
    }
}
