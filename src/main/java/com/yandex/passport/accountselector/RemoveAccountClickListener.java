/*
 * Dialog button listener that removes the account it was built with through the fragment's view
 * model. It ignores which button was pressed, so it must be attached only to the confirming
 * button.
 */
package com.yandex.passport.accountselector;

import android.content.DialogInterface;

import com.yandex.passport.internal.MasterAccount;

public final class RemoveAccountClickListener implements DialogInterface.OnClickListener {
    public final CarouselFragment fragment;
    public final MasterAccount masterAccount;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CarouselFragment.getViewModel(this.fragment).removeAccount(this.masterAccount);
    }

    public RemoveAccountClickListener(CarouselFragment fragment, MasterAccount masterAccount) {
        super();
        this.fragment = fragment;
        this.masterAccount = masterAccount;
    }
}
