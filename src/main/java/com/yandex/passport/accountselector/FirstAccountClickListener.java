/*
 * Click listener that selects the first account in the fragment's list, just as tapping its row
 * would.
 */
package com.yandex.passport.accountselector;

import android.view.View;

import com.yandex.passport.internal.MasterAccount;

public final class FirstAccountClickListener implements View.OnClickListener {
    public final CarouselFragment fragment;

    public FirstAccountClickListener(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CarouselFragment fragment = this.fragment;
        // Reads index 0 at click time, so an empty list makes get(0) throw.
        CarouselFragment.onAccountSelected(fragment, (MasterAccount)CarouselFragment.getMasterAccounts(fragment).get(0));
    }
}
