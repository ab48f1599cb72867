package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

/**
 * Updates the resend title once a second while time remains.
 */
public final class TimerTick implements Runnable {

    /**
     * Instantiates a new timer tick.
     *
     * @param timer the timer
     */
    public TimerTick(@NonNull SmsResendTimer timer) {
        this.timer = timer;
    }

    /** The timer. */
    public final SmsResendTimer timer;

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        int remainingSeconds = SmsResendTimer.getRemainingSeconds(timer);
        // At zero the consumer gets the plain title with false, enabling the button, and no
        // further tick is posted.
        boolean timerIsActive = remainingSeconds > 0;
        SmsResendTimer.getTitleConsumer(timer).invoke(SmsResendTimer.getTitle(timer, remainingSeconds), timerIsActive);
        if (timerIsActive) {
            // Reposts itself every 1000 ms while time remains; SmsResendTimer.stop removes it.
            SmsResendTimer.getHandler(timer).postDelayed(this, 1000);
        }
    }
}
