/*
 * Fans the app's analytics out to every registered tracker, in the order the trackers were added.
 * Trackers enter only through addTracker, and nothing in this class removes them, so each one
 * lasts for the life of the process. All the event entry points (reportEvent,
 * reportEventWithParams, sendEvent, report, trackEvent and Holder) end in reportEvent(String,
 * Map). The one-argument forms send an empty map. onResume and onPause pass the activity to each
 * tracker in the same way. MetricaTracker forwards each call to the analytics SDK's static
 * methods.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import com.yandex.metrica.YandexMetrica;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's analytics: every event and every resumed or paused screen goes to each registered
 * tracker. AviaApplication registers the analytics SDK's tracker at start.
 */
public final class Analytics {

    /** One destination of the app's events. */
    public interface Tracker {
        void reportEvent(String event, Map<String, ?> params);

        void onResume(Activity activity);

        void onPause(Activity activity);
    }

    /** The analytics SDK, activated with the app's key, as a tracker. */
    public static final class MetricaTracker implements Tracker {
        public final String apiKey;

        public MetricaTracker(Context context, String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public void reportEvent(String event, Map<String, ?> params) {
            YandexMetrica.reportEvent(event, params);
        }

        @Override
        public void onResume(Activity activity) {
            YandexMetrica.resumeSession(activity);
        }

        @Override
        public void onPause(Activity activity) {
            YandexMetrica.pauseSession(activity);
        }
    }

    /** The facade as an object, for callers that keep a tracker in hand. */
    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        public void reportEvent(String event) {
            // Forwards to the static facade, so this call reaches every registered tracker with an
            // empty parameter map.
            Analytics.reportEvent(event);
        }
    }

    /**
     * The copy-on-write list lets reportEvent, onResume and onPause loop without a lock. Each loop
     * sees a snapshot, so a tracker added during a pass is missed by that pass but no
     * ConcurrentModificationException is thrown.
     */
    private static final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    private Analytics() {
    }

    /** Null trackers and trackers already registered are skipped, so each is added once. */
    public static synchronized void addTracker(Tracker tracker) {
        // contains compares trackers with equals. Because the method is synchronized, two racing
        // calls cannot both pass the check and add the same tracker.
        if (tracker != null && !trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    public static void reportEvent(String event, Map<String, ?> params) {
        // With no tracker registered, the event goes nowhere and no error is raised.
        for (Tracker tracker : trackers) {
            tracker.reportEvent(event, params);
        }
    }

    public static void reportEvent(String event) {
        // An immutable empty map is passed, so on this path a tracker never receives a null map.
        reportEvent(event, Collections.<String, Object>emptyMap());
    }

    public static void reportEventWithParams(String event, Map<String, ?> params) {
        reportEvent(event, params);
    }

    public static void sendEvent(String event) {
        reportEvent(event);
    }

    public static void sendEvent(String event, Map<String, ?> params) {
        reportEvent(event, params);
    }

    public static void report(String event, Map<String, ?> params) {
        reportEvent(event, params);
    }

    public static void trackEvent(String event) {
        reportEvent(event);
    }

    public static void onResume(Activity activity) {
        for (Tracker tracker : trackers) {
            tracker.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (Tracker tracker : trackers) {
            tracker.onPause(activity);
        }
    }
}
