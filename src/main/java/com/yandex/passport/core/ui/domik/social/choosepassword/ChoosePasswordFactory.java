/*
 * Creates empty choose-password fragments for the base fragment's creation helper, through one
 * shared Callable instance.
 */
package com.yandex.passport.core.ui.domik.social.choosepassword;

import java.util.concurrent.Callable;

public final class ChoosePasswordFactory<V> implements Callable<ChoosePasswordFragment> {
    public static final ChoosePasswordFactory INSTANCE = new ChoosePasswordFactory();

    @Override
    public final ChoosePasswordFragment call() {
        return new ChoosePasswordFragment();
    }
}
