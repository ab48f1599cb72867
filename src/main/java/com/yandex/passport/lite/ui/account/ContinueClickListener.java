/*
 * Forwards each click on the view it is attached to into the fragment's login submission, through
 * the fragment's static bridge.
 */
package com.yandex.passport.lite.ui.account;

import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {
    public final LiteRegFragment fragment;

    public ContinueClickListener(LiteRegFragment liteRegFragment) {
        this.fragment = liteRegFragment;
    }

    @Override
    public final void onClick(View view) {
        LiteRegFragment.access$submitLogin(this.fragment);
    }
}
