/*
 * Click listener that asks its fragment to start adding an account. The clicked view is ignored,
 * so the listener can be attached to any view.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class AddAccountClickListener implements View.OnClickListener {
    public final CarouselFragment fragment;

    public AddAccountClickListener(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CarouselFragment.addAccount(this.fragment);
    }
}
