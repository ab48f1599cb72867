package com.yandex.passport.ui.domik.phonish;

import android.view.View;

import androidx.annotation.NonNull;

/**
 *  Listener for click on use SMS button.
 */
public final class SmsButtonClickListener implements View.OnClickListener {

    /**
     * Instantiates a new sms button click listener.
     *
     * @param fragment the fragment
     */
    public SmsButtonClickListener(@NonNull final PhonishFragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment. */
    public final PhonishFragment fragment;

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View it) {
        // Acts only once the resend countdown reaches zero; clicks while seconds remain do
        // nothing.
        PhonishFragment.getResendTimer(this.fragment).notifyIfExpired();
    }
}
