/*
 * Reports lifecycle and navigation steps of an activity to an AnalyticsTracker as social-browser
 * events. Each report method picks an event from SocialBrowserEvent's companion and turns its
 * inputs into string key/value pairs. It then funnels them through sendEvent, which builds a map
 * and hands it to the single tracker given at construction. Most reports carry the activity's task
 * id under task_id, so events from one task share that value. The not-found report carries a stack
 * trace instead, and the redirect and new-intent reports add one extra pair.
 */
package com.yandex.passport.analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.yandex.passport.analytics.AnalyticsEvents.AnalyticsEvent;
import com.yandex.passport.analytics.AnalyticsEvents.SocialBrowserEvent;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker {
    public static final Companion Companion = new Companion(null);
    /**
     * Sole sink for every event; set once in the constructor and never reassigned.
     */
    public final AnalyticsTracker tracker;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public ActivityTracker(AnalyticsTracker analyticsTracker) {
        // The Kotlin intrinsic fails fast with an exception naming "tracker" when null is passed,
        // so every later trackEvent call has a target.
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "tracker");
        this.tracker = analyticsTracker;
    }

    public final void sendEvent(AnalyticsEvent analyticsEvent, Pair<String, String>... pairs) {
        // Arrays.copyOf hands mapOf a fresh array. If a key appears twice, the later pair's value
        // is kept. With no pairs, the event is still sent, with an empty map.
        this.tracker.trackEvent(analyticsEvent, MapsKt.mapOf(Arrays.copyOf(pairs, pairs.length)));
    }

    public final void reportActivityCreated(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getCreated();
        Pair[] pairs = new Pair[1];
        // getTaskId returns an int, written here as decimal text; for example, task 57 becomes
        // "57".
        String taskId = String.valueOf(activity.getTaskId());
        pairs[0] = new Pair<>("task_id", taskId);
        sendEvent(event, pairs);
    }

    public final void reportActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getStarted();
        Pair[] pairs = new Pair[1];
        String taskId = String.valueOf(activity.getTaskId());
        pairs[0] = new Pair<>("task_id", taskId);
        sendEvent(event, pairs);
    }

    public final void reportActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getResumed();
        Pair[] pairs = new Pair[1];
        String taskId = String.valueOf(activity.getTaskId());
        pairs[0] = new Pair<>("task_id", taskId);
        sendEvent(event, pairs);
    }

    public final void reportActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getStopped();
        Pair[] pairs = new Pair[1];
        String taskId = String.valueOf(activity.getTaskId());
        pairs[0] = new Pair<>("task_id", taskId);
        sendEvent(event, pairs);
    }

    public final void reportActivityNotFound(ActivityNotFoundException activityNotFoundException) {
        Intrinsics.checkParameterIsNotNull(activityNotFoundException, "e");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getNotFound();
        // The whole stack trace, not just the message, is sent as the error value, so this event
        // can be large.
        String stackTraceString = Log.getStackTraceString(activityNotFoundException);
        sendEvent(event, new Pair[]{new Pair<>("error", stackTraceString)});
    }

    public final void reportPackageRedirect(Activity activity, String targetPackageName) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getPackageRedirect();
        Pair[] pairs = new Pair[2];
        // A missing package name is sent as the four-letter text "null" rather than dropping the
        // key, so this event always carries both pairs.
        if (targetPackageName == null) {
            targetPackageName = "null";
        }
        pairs[0] = new Pair<>("target_package_name", targetPackageName);
        String taskId = String.valueOf(activity.getTaskId());
        pairs[1] = new Pair<>("task_id", taskId);
        sendEvent(event, pairs);
    }

    public final void reportActivityFinished(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getFinished();
        Pair[] pairs = new Pair[1];
        String taskId = String.valueOf(activity.getTaskId());
        pairs[0] = new Pair<>("task_id", taskId);
        sendEvent(event, pairs);
    }

    public final void reportNewIntent(Activity activity, Intent intent) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        SocialBrowserEvent event = SocialBrowserEvent.companion.getNewIntent();
        Pair[] pairs = new Pair[2];
        // Flags are written in decimal, for example 0x20 becomes "32", so individual bits must be
        // recovered by converting back.
        String flags = String.valueOf(intent.getFlags());
        pairs[0] = new Pair<>("flags", flags);
        String taskId = String.valueOf(activity.getTaskId());
        pairs[1] = new Pair<>("task_id", taskId);
        sendEvent(event, pairs);
    }
}
