/*
 * Click listener for the add-account button; every click goes to CarouselFragment.addAccount on
 * the bound fragment, and the clicked view is ignored.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class AddAccountClickListener2 implements View.OnClickListener {
    public final CarouselFragment fragment;

    @Override
    public final void onClick(View it) {
        CarouselFragment.addAccount(fragment);
    }

    public AddAccountClickListener2(CarouselFragment carouselFragment) {
        this.fragment = carouselFragment;
    }
}
