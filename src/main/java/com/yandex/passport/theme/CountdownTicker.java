/*
 * A runnable that updates the resend button once a second. While the timer's deadline is still
 * ahead, it shows the seconds left and keeps the button unclickable. Once the deadline passes, it
 * puts back the normal label, makes the button clickable and stops posting itself.
 */
package com.yandex.passport.theme;

public final class CountdownTicker implements Runnable {
    public final ResendButtonTimer timer;

    public CountdownTicker(ResendButtonTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.timer.getDeadline() <= currentTimeMillis) {
            ResendButtonTimer.getButton(this.timer).setText(ResendButtonTimer.getButton(this.timer).getContext().getString(ResendButtonTimer.getTextResId(this.timer)));
            ResendButtonTimer.getButton(this.timer).setClickable(true);
            return;
        }
        // Whole seconds left, truncated, so 2500 ms left shows 2.
        long longValue = (this.timer.getDeadline() - currentTimeMillis) / 1000;
        ResendButtonTimer.getButton(this.timer).setText(ResendButtonTimer.getButton(this.timer).getContext().getString(ResendButtonTimer.getPlaceholderResId(this.timer), String.valueOf(longValue)));
        // Reposts itself on the timer's handler, so the chain ends only when the deadline passes
        // or the callbacks are removed.
        ResendButtonTimer.getHandler(this.timer).postDelayed(this, 1000);
        ResendButtonTimer.getButton(this.timer).setClickable(false);
    }
}
