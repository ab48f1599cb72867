/*
 * Reacts to a new account list from LiveData. It saves the fragment's current accounts into the
 * fragment's arguments bundle, hands the new list to the fragment, and scrolls to the bottom.
 */
package com.yandex.passport.accountselector;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.MasterAccount;

import java.util.List;

public final class AccountsObserver<T> implements Observer<List<MasterAccount>> {
    public final CarouselFragment fragment;

    @Override
    public final void onChanged(List<MasterAccount> accounts) {
        // A null value is ignored, leaving the shown list and the arguments unchanged.
        if(accounts == null) {
            return;
        }

        Bundle arguments = this.fragment.getArguments();
        // Stores the fragment's accounts as read before setAccounts is called with the new list.
        // getArguments must be non-null here.
        arguments.putAll(MasterAccount.Companion.toBundle(CarouselFragment.getMasterAccounts(this.fragment)));
        CarouselFragment.setAccounts(this.fragment, accounts);
        CarouselFragment.scrollToBottom(this.fragment);
    }

    public AccountsObserver(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
