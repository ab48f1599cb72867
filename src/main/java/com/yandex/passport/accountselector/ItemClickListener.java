/*
 * Row tap handler that calls the adapter's click function with the account currently bound to the
 * holder. The account is read at tap time, and that read throws before the first bind.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final AccountsAdapter.AccountViewHolder holder;

    public ItemClickListener(AccountsAdapter.AccountViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AccountsAdapter.getOnAccountClick(this.holder.adapter).invoke(AccountsAdapter.AccountViewHolder.getDisplayedAccount(this.holder));
    }
}
