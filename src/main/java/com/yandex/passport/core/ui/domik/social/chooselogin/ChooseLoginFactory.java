/*
 * Supplies new, argument-free choose-login fragments through one shared Callable instance that the
 * base fragment's creation helper invokes.
 */
package com.yandex.passport.core.ui.domik.social.chooselogin;

import java.util.concurrent.Callable;

public final class ChooseLoginFactory<V> implements Callable<ChooseLoginFragment> {
    public static final ChooseLoginFactory INSTANCE = new ChooseLoginFactory();

    @Override
    public final ChooseLoginFragment call() {
        return new ChooseLoginFragment();
    }
}
