/*
 * LiveData observer that swaps a new account list into a CarouselFragment and redraws it. A null
 * list is ignored.
 */
package com.yandex.passport.accountselector;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.yandex.passport.internal.MasterAccount;

import java.util.List;

public final class AccountsObserver2<T> implements androidx.lifecycle.Observer<List<MasterAccount>> {
    public final CarouselFragment fragment;

    @Override
    public final void onChanged(List<MasterAccount> list) {
        if (list != null) {
            // Before the swap, the fragment's current list is written into its arguments bundle.
            // The bundle must exist, and masterAccounts must already be set, or the accessor
            // throws. The new list is then stored and refreshAccounts sorts and shows it.
            Bundle arguments = fragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            arguments.putAll(MasterAccount.Companion.toBundle(CarouselFragment.getMasterAccounts(fragment)));
            CarouselFragment.setMasterAccounts(fragment, list);
            CarouselFragment.refreshAccounts(fragment);
        }
    }

    public AccountsObserver2(CarouselFragment carouselFragment) {
        this.fragment = carouselFragment;
    }
}
