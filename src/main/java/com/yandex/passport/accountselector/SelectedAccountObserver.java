/*
 * For each observed account, gives the view model the fragment's current account list together
 * with that account. onAccountsUpdated posts them to the list LiveData and the sign-in-again
 * LiveData.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.theme.ValueObserver;

public final class SelectedAccountObserver<T> implements ValueObserver<MasterAccount> {
    public final CarouselFragment fragment;

    @Override
    public final void onChanged(MasterAccount it) {
        CarouselFragment.getViewModel(this.fragment).onAccountsUpdated(CarouselFragment.getMasterAccounts(this.fragment), it);
    }

    public SelectedAccountObserver(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
