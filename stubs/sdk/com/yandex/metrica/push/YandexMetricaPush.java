// Stand-in for the push SDK (com.yandex.metrica.push): no push service is reached from here, so
// init gives the device a token of its own, made once and kept in its preferences.
package com.yandex.metrica.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class YandexMetricaPush {
    private static volatile String token;

    private YandexMetricaPush() {
    }

    public static synchronized void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.yandex.metrica.push.stand-in", Context.MODE_PRIVATE);
        String stored = preferences.getString("token", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            preferences.edit().putString("token", stored).apply();
        }
        token = stored;
    }

    /** Null until init has run. */
    public static String getToken() {
        return token;
    }
}
