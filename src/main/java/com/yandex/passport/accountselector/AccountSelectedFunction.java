package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;

/**
 * Function object handed to the adapter, so invoking it with a MasterAccount selects that account
 * on the bound CarouselFragment.
 */
public final class AccountSelectedFunction extends q.n.b.h implements q.n.a.l_2 {
    public final void selectAccount(MasterAccount masterAccount) {
        q.n.b.i.e(masterAccount, "p1");
        CarouselFragment.onAccountSelected((CarouselFragment) receiver, masterAccount);
    }

    @Override
    public Object invoke(Object obj) {
        selectAccount((MasterAccount) obj);
        return q.k_2.a;
    }

    public AccountSelectedFunction(CarouselFragment carouselFragment) {
        // Arity 1, and the name and signature strings describe CarouselFragment.onAccountSelected.
        super(1, carouselFragment, CarouselFragment.class, "onAccountSelected",
                "onAccountSelected(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }
}
