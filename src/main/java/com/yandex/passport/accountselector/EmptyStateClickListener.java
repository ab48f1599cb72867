/*
 * Click listener that starts adding an account through the fragment, exactly as
 * AddAccountClickListener does. The clicked view is ignored.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class EmptyStateClickListener implements View.OnClickListener {
    public final CarouselFragment fragment;

    public EmptyStateClickListener(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CarouselFragment.addAccount(this.fragment);
    }
}
