/*
 * Supplies the fragment factory with a new ChoosePasswordFragment on every call. The one shared
 * INSTANCE holds no state, so it can be reused.
 */
package com.yandex.passport.a.t.i.choosepassword;

import java.util.concurrent.Callable;

public final class ChoosePasswordFragmentCreator<V> implements Callable<ChoosePasswordFragment> {
    public static final ChoosePasswordFragmentCreator INSTANCE = new ChoosePasswordFragmentCreator<>();

    @Override
    public final ChoosePasswordFragment call() {
        return new ChoosePasswordFragment();
    }
}
