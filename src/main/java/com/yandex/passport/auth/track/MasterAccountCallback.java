/*
 * Success callback for an account load: it clears the owner's loading flag, then passes the stored
 * argument and the loaded MasterAccount to the owner's onSuccess.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.async.Callback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MasterAccountCallback<T> implements Callback<MasterAccount> {
    public final CookieAuthViewModel owner;
    public final Object argument;

    @Override
    public final void call(MasterAccount masterAccount) {
        owner.isLoading.postValue(false);
        Function2 onSuccess = owner.onSuccess;
        Object argument = this.argument;
        // A null account fails this check before onSuccess runs, after loading has already been
        // cleared.
        Intrinsics.checkNotNullExpressionValue(masterAccount, "masterAccount");
        onSuccess.invoke(argument, masterAccount);
    }

    public MasterAccountCallback(CookieAuthViewModel cookieAuthViewModel, Object t) {
        this.owner = cookieAuthViewModel;
        this.argument = t;
    }
}
