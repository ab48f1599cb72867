/*
 * Positive-button listener for the remove-account dialog. It holds a fragment and an account, and
 * on any click, whatever the button index, calls removeAccount with that account on the view model
 * returned by AccountSelectorFragment.getViewModel.
 */
package com.yandex.passport.accountselector;

import android.content.DialogInterface;

import com.yandex.passport.internal.MasterAccount;

public final class RemoveAccountClickListener2 implements DialogInterface.OnClickListener {
    public final AccountSelectorFragment fragment;
    public final MasterAccount account;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountSelectorFragment.getViewModel(fragment).removeAccount(account);
    }

    public RemoveAccountClickListener2(AccountSelectorFragment fragment, MasterAccount account) {
        this.fragment = fragment;
        this.account = account;
    }
}
