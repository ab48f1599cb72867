/*
 * Turns CarouselFragment.onAccountSelected into a one-argument Kotlin function, so AccountsAdapter
 * can call it when a row is chosen. invoke casts its argument to MasterAccount, checks that it is
 * not null, passes it to the fragment bound in the constructor and returns Unit.
 */
package com.yandex.passport.accountselector;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.passport.internal.MasterAccount;

public final class AccountSelectedFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final void selectAccount(MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(masterAccount, "p1");
        CarouselFragment.onAccountSelected((CarouselFragment) receiver, masterAccount);
    }

    @Override
    public Object invoke(Object obj) {
        selectAccount((MasterAccount) obj);
        return Unit.INSTANCE;
    }

    public AccountSelectedFunction(CarouselFragment carouselFragment) {
        // The arguments are the arity 1, the bound receiver, the owner class, and the target's
        // name and signature.
        super(1, carouselFragment, CarouselFragment.class, "onAccountSelected",
                "onAccountSelected(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }
}
