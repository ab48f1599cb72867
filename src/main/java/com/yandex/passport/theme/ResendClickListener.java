/*
 * The click handler for the resend button. It records the click and refreshes the button so the
 * countdown starts. It triggers the resend callback only when the deadline is already in the past.
 */
package com.yandex.passport.theme;

import android.view.View;

public final class ResendClickListener implements View.OnClickListener {
    public final ResendButtonTimer timer;

    public ResendClickListener(ResendButtonTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onClick(View view) {
        ResendButtonTimer.setResendClicked(this.timer, true);
        this.timer.updateButton();
        // The comparison is strict, so a deadline equal to the current time does not resend.
        if (this.timer.getDeadline() < System.currentTimeMillis()) {
            ResendButtonTimer.getOnResendClicked(this.timer).invoke();
        }
    }
}
