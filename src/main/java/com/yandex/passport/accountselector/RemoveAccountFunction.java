/*
 * Turns CarouselFragment.showRemoveAccountDialog into a one-argument Kotlin function, so
 * AccountsAdapter can ask for removal of a row. invoke casts its argument to MasterAccount,
 * rejects null, opens the confirmation dialog on the bound fragment and returns Unit.
 */
package com.yandex.passport.accountselector;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.passport.internal.MasterAccount;

public final class RemoveAccountFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final void showRemoveDialog(MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(masterAccount, "p1");
        CarouselFragment.showRemoveAccountDialog((CarouselFragment) receiver, masterAccount);
    }

    @Override
    public Object invoke(Object obj) {
        showRemoveDialog((MasterAccount) obj);
        return Unit.INSTANCE;
    }

    public RemoveAccountFunction(CarouselFragment carouselFragment) {
        // The arguments are the arity 1, the bound receiver, the owner class, and the target's
        // name and signature.
        super(1, carouselFragment, CarouselFragment.class, "showRemoveAccountDialog",
                "showRemoveAccountDialog(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }
}
