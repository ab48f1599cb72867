/*
 * Row long-press handler that passes the holder's current account to the adapter's long-click
 * function.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final AccountsAdapter.AccountViewHolder holder;

    public ItemLongClickListener(AccountsAdapter.AccountViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        AccountsAdapter.getOnAccountLongClick(this.holder.adapter).invoke(AccountsAdapter.AccountViewHolder.getDisplayedAccount(this.holder));
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
