package com.yandex.passport.ui.domik.phonish;

import android.view.View;

import androidx.annotation.NonNull;

/**
 *  Click listener that sends the entered code.
 */
public final class ResendClickListener implements View.OnClickListener {

    /**
     * Instantiates a new resend click listener.
     *
     * @param fragment the fragment
     */
    public ResendClickListener(@NonNull final PhonishFragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment. */
    public final PhonishFragment fragment;

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View it) {
        // Ignores the clicked view and runs the fragment's sendCode, the same path used by
        // ResendAction and a user-completed code entry.
        PhonishFragment.sendCode(this.fragment);
    }
}
