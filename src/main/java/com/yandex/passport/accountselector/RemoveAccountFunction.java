package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;

/**
 * Function object handed to the adapter, so invoking it with a MasterAccount opens the removal
 * dialog on the bound CarouselFragment.
 */
public final class RemoveAccountFunction extends q.n.b.h implements q.n.a.l_2 {
    public final void showRemoveDialog(MasterAccount masterAccount) {
        q.n.b.i.e(masterAccount, "p1");
        CarouselFragment.showRemoveAccountDialog((CarouselFragment) receiver, masterAccount);
    }

    @Override
    public Object invoke(Object obj) {
        showRemoveDialog((MasterAccount) obj);
        return q.k_2.a;
    }

    public RemoveAccountFunction(CarouselFragment carouselFragment) {
        // Arity 1, and the name and signature strings describe
        // CarouselFragment.showRemoveAccountDialog.
        super(1, carouselFragment, CarouselFragment.class, "showRemoveAccountDialog",
                "showRemoveAccountDialog(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }
}
