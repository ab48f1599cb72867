/*
 * Runnable that smooth-scrolls the host fragment's ScrollView so its vertical position equals the
 * text view's bottom edge; for example, a bottom of 640 px scrolls to y = 640.
 */
package com.yandex.passport.ui.domik.login;

import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomRunnable implements Runnable {
    public final BaseLoginFragment host;
    public final TextView textView;

    @Override
    public final void run() {
        ScrollView scrollView = BaseLoginFragment.getScrollView(this.host);
        // Throws if the fragment has no scroll view at the time this runs.
        Intrinsics.checkNotNull(scrollView);
        scrollView.smoothScrollTo(0, this.textView.getBottom());
    }

    public ScrollToBottomRunnable(BaseLoginFragment baseLoginFragment, TextView textView2) {
        this.host = baseLoginFragment;
        this.textView = textView2;
    }
}
