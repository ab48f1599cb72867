/*
 * Drives an SMS resend button through a countdown. Setting the deadline refreshes the button:
 * before any click it just shows the resend label. After a click, CountdownTicker runs each second
 * on the main-thread handler, showing the seconds left and keeping the button unclickable until
 * the deadline passes. ResendClickListener records the click, and the clicked flag survives
 * recreation through saveState and restoreState.
 */
package com.yandex.passport.theme;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.yandex.passport.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResendButtonTimer {
    public static final Companion Companion = new Companion(null);
    public final Button button;
    public final Runnable ticker;
    /**
     * Milliseconds from System.currentTimeMillis. It is 0 until setDeadline is called, so a click
     * before then already counts as past the deadline.
     */
    public long deadline;
    /**
     * Set by a click; only when it is set does updateButton start the countdown.
     */
    public boolean resendClicked;
    public final Handler handler;
    public final Function0<Unit> onResendClicked;
    public final int placeholderResId;
    public final int textResId;

    public ResendButtonTimer(Button button, Function0<Unit> buttonClicked) {
        this.button = button;
        this.onResendClicked = buttonClicked;
        this.textResId = R.string.passport_sms_resend_button;
        this.placeholderResId = R.string.passport_sms_resend_button_placeholder;
        // Uses the main looper, so ticks run on the UI thread that owns the button.
        this.handler = new Handler(Looper.getMainLooper());
        this.button.setOnClickListener(new ResendClickListener(this));
        this.ticker = new CountdownTicker(this);
    }

    /**
     * Static accessors through which CountdownTicker and ResendClickListener reach this timer's
     * fields.
     */
    public static final Button getButton(ResendButtonTimer resendButtonTimer) {
        return resendButtonTimer.button;
    }

    public static final Function0 getOnResendClicked(ResendButtonTimer resendButtonTimer) {
        return resendButtonTimer.onResendClicked;
    }

    public static final int getPlaceholderResId(ResendButtonTimer resendButtonTimer) {
        return resendButtonTimer.placeholderResId;
    }

    public static final int getTextResId(ResendButtonTimer resendButtonTimer) {
        return resendButtonTimer.textResId;
    }

    public static final Handler getHandler(ResendButtonTimer resendButtonTimer) {
        return resendButtonTimer.handler;
    }

    public static final void setResendClicked(ResendButtonTimer resendButtonTimer, boolean z) {
        resendButtonTimer.resendClicked = z;
    }

    public final void stopTimer() {
        // Removes queued ticks only; the button keeps whatever text and clickability it last had.
        this.handler.removeCallbacks(this.ticker);
    }

    public final void updateButton() {
        if (!this.resendClicked) {
            this.button.setText(this.textResId);
            return;
        }
        // Removing any queued tick first keeps a single tick chain, even when updateButton is
        // called repeatedly.
        this.handler.removeCallbacks(this.ticker);
        // post runs the first tick on a later pass of the main loop, not inside this call.
        this.handler.post(this.ticker);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final long getDeadline() {
        return this.deadline;
    }

    public final void restoreState(Bundle bundle) {
        // A null bundle, as on a first start, resets the flag to false.
        this.resendClicked = bundle != null ? bundle.getBoolean("resend_button_clicked", false) : false;
    }

    public final void setDeadline(long j) {
        // restoreState must come before this call for a restored click to restart the countdown,
        // because updateButton reads the flag.
        this.deadline = j;
        updateButton();
    }

    public final void saveState(Bundle bundle) {
        // Uses the same key that restoreState reads; the deadline itself is not stored.
        bundle.putBoolean("resend_button_clicked", this.resendClicked);
    }

    /**
     * The code came by itself: there is nothing to wait for.
     */
    public final void onSmsReceived() {
        stopTimer();
    }
}
