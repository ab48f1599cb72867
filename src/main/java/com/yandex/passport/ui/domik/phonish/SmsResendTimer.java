package com.yandex.passport.ui.domik.phonish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.yandex.passport.R;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Counts down until an SMS may be requested and updates the button title every second.
 */
public final class SmsResendTimer {

    /**
     * Instantiates a new sms resend timer.
     *
     * @param context the context
     * @param titleConsumer the title consumer
     * @param startedAt the started at
     * @param onButtonClicked the on button clicked
     */
    public SmsResendTimer(@NonNull Context context, @NonNull Function2<? super String, ? super Boolean, Unit> titleConsumer, long startedAt, @NonNull Function0<Unit> onButtonClicked) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(titleConsumer, "titleConsumer");
        Intrinsics.checkNotNullParameter(onButtonClicked, "onButtonClicked");
        this.context = context;
        this.titleConsumer = (Function2<String, Boolean, Unit>) titleConsumer;
        // Must come from SystemClock.elapsedRealtime, the clock computeRemainingSeconds compares
        // against.
        this.startedAt = startedAt;
        this.onButtonClicked = onButtonClicked;
        // Ticks and title updates run on the main thread, whichever thread builds the timer.
        this.handler = new Handler(Looper.getMainLooper());
        this.tickRunnable = new TimerTick(this);
        // The first tick runs inside the constructor, so the consumer is called before the
        // constructor returns and must be ready by then.
        this.tickRunnable.run();
    }

    /** The context. */
    public final Context context;

    /** The title consumer. */
    public final Function2<String, Boolean, Unit> titleConsumer;

    /** The started at. */
    public final long startedAt;

    /** The on button clicked. */
    public final Function0<Unit> onButtonClicked;

    /** The handler. */
    public final Handler handler;

    /** The tick runnable. */
    public final Runnable tickRunnable;

    /**
     * Gets the handler.
     *
     * @param timer the timer
     * @return the handler
     */
    public static final Handler getHandler(SmsResendTimer timer) {
        return timer.handler;
    }

    /**
     * Gets the remaining seconds.
     *
     * @param timer the timer
     * @return the remaining seconds
     */
    public static final int getRemainingSeconds(SmsResendTimer timer) {
        return timer.computeRemainingSeconds();
    }

    /**
     * Gets the title consumer.
     *
     * @param timer the timer
     * @return the title consumer
     */
    public static final Function2 getTitleConsumer(SmsResendTimer timer) {
        return timer.titleConsumer;
    }

    /**
     * Gets the title.
     *
     * @param timer the timer
     * @param remainingSeconds the remaining seconds
     * @return the title
     */
    public static final String getTitle(SmsResendTimer timer, int remainingSeconds) {
        return timer.buildTitle(remainingSeconds);
    }

    /**
     * Notify if expired.
     */
    public final void notifyIfExpired() {
        // Before expiry a click does nothing.
        if (computeRemainingSeconds() <= 0) {
            this.onButtonClicked.invoke();
        }
    }

    /**
     * Gets the remaining seconds.
     *
     * @return the remaining seconds
     */
    public final int computeRemainingSeconds() {
        long now = SystemClock.elapsedRealtime();
        // Whole seconds truncate: startedAt 100000 and now 112300 give (130000 - 112300) / 1000 =
        // 17; 999 ms left already counts as 0, and max clamps time past expiry to 0.
        return Math.max(0, (int) (((RESEND_TIMEOUT_MS + this.startedAt) - now) / 1000));
    }

    /**
     * Stop.
     */
    public final void stop() {
        // Removes the pending tick; without this the tick keeps reposting itself and calling the
        // consumer while seconds remain.
        this.handler.removeCallbacks(this.tickRunnable);
    }

    /**
     * Builds the title.
     *
     * @param remainingSeconds the remaining seconds
     * @return the string
     */
    public final String buildTitle(int remainingSeconds) {
        String string;
        // Positive seconds fill the template; zero gives the plain use SMS title.
        if (remainingSeconds > 0) {
            string = this.context.getString(R.string.passport_reg_use_sms_template, new Object[]{String.valueOf(remainingSeconds)});
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026late, seconds.toString())");
        } else {
            string = this.context.getString(R.string.passport_reg_use_sms);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.passport_reg_use_sms)");
        }
        return string;
    }

    /**
     * The Class Companion.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }

    /** The Constant companion. */
    public static final Companion companion = new Companion(null);

    /** The Constant RESEND_TIMEOUT_MS. */
    public static final long RESEND_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);
}
