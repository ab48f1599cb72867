/*
 * A single shared instance whose call builds a new ChooseLoginFragment each time it is invoked.
 */
package com.yandex.passport.a.t.i.chooselogin;

import java.util.concurrent.Callable;

public final class ResultCallable<V> implements Callable<ChooseLoginFragment> {
    public static final ResultCallable INSTANCE = new ResultCallable<>();

    @Override
    public final ChooseLoginFragment call() {
        return new ChooseLoginFragment();
    }
}
