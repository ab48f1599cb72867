// Stand-in for the analytics SDK's entry point (com.yandex.metrica): the maker's closed library is
// not rebuilt. It keeps what the app reports in memory and in the log, with only the members the
// app calls.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    /** Every event and error reported since the start, as "name {params}", oldest first. */
    public static final List<String> reported = Collections.synchronizedList(new ArrayList<String>());

    private static volatile YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static boolean isActivated() {
        return config != null;
    }

    public static void enableActivityAutoTracking(Application application) {
        // Sessions follow the activities the app resumes and pauses; nothing is sent anywhere.
    }

    public static void reportEvent(String name, Map<String, ?> params) {
        String line = params == null || params.isEmpty() ? name : name + " " + params;
        reported.add(line);
        Log.i(TAG, line);
    }

    public static void reportError(String name, Throwable error) {
        reported.add(name + " " + error);
        Log.w(TAG, name, error);
    }

    /**
     * Both session calls do nothing here, whereas the SDK's resumeSession and pauseSession resume
     * and pause the activity's analytics session.
     */
    public static void resumeSession(Activity activity) {
    }

    public static void pauseSession(Activity activity) {
    }
}
