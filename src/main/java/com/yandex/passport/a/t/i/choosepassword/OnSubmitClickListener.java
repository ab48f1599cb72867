/*
 * Turns any click on the view it is set on into submitPassword on the held fragment. The clicked
 * view itself is ignored.
 */
package com.yandex.passport.a.t.i.choosepassword;

import android.view.View;

public final class OnSubmitClickListener implements View.OnClickListener {
    public final BasePasswordFragment fragment;

    public OnSubmitClickListener(BasePasswordFragment basePasswordFragment) {
        this.fragment = basePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        BasePasswordFragment.onSubmitClicked(this.fragment);
    }
}
