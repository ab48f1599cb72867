/*
 * Click listener for MessageSentFragment's next button that opens the bottom sheet through the
 * fragment's static accessor.
 */
package com.yandex.passport.lite.ui.account;

import android.view.View;

public final class SheetOpenClickListener
implements View.OnClickListener {
    public final MessageSentFragment fragment;

    public SheetOpenClickListener(MessageSentFragment messageSentFragment) {
        this.fragment = messageSentFragment;
    }

    @Override
    public final void onClick(View view) {
        MessageSentFragment.access$openBottomSheet(this.fragment);
    }
}
