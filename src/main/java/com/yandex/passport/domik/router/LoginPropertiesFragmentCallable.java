/*
 * Defers the phone binding screen that follows a completed sign-in. It holds the login properties
 * and the DomikResult of that sign-in, and call() passes both to the fragment factory, making a
 * new fragment each time it runs.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.ui.bindphone.number.LoginPropertiesFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen that binds a phone to the account just signed in to.
 */
public final class LoginPropertiesFragmentCallable<V> implements Callable<Fragment> {
    public final LoginProperties loginProperties;
    public final DomikResult domikResult;

    public LoginPropertiesFragmentCallable(LoginProperties loginProperties, DomikResult domikResult) {
        this.loginProperties = loginProperties;
        this.domikResult = domikResult;
    }

    @Override
    public final Fragment call() {
        return LoginPropertiesFragment.newInstance(loginProperties, domikResult);
    }
}
