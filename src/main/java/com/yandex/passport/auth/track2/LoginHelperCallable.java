/*
 * Builds a TrackAuthViewModel around the LoginHelper taken from the process-wide component. The
 * shared INSTANCE holds no state, and each call makes a new view model.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.account.sync.LoginHelper;

import java.util.concurrent.Callable;

public final class LoginHelperCallable<V> implements Callable<TrackAuthViewModel> {
    public static final LoginHelperCallable INSTANCE = new LoginHelperCallable<>();

    @Override
    public final TrackAuthViewModel call() {
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        LoginHelper loginHelper = component.getLoginHelper();
        return new TrackAuthViewModel(loginHelper);
    }
}
