// Stand-in for the analytics SDK's internal calls (com.yandex.metrica): the device's startup
// identifiers, made once per install on this device and kept in its preferences, and a reporter
// that hands events to YandexMetrica.
package com.yandex.metrica;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class YandexMetricaInternal {
    private YandexMetricaInternal() {
    }

    public static void requestStartupIdentifiers(Context context, IIdentifierCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("com.yandex.metrica.stand-in", Context.MODE_PRIVATE);
        Map<String, String> identifiers = new HashMap<>();
        identifiers.put("yandex_mobile_metrica_uuid", stored(preferences, "uuid"));
        identifiers.put("yandex_mobile_metrica_device_id", stored(preferences, "device_id"));
        // The callback runs on the calling thread and never gets onRequestError, whereas the SDK
        // requests identifiers from its startup service and can report a failure.
        callback.onReceive(identifiers);
    }

    private static synchronized String stored(SharedPreferences preferences, String key) {
        String value = preferences.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, value).apply();
        }
        return value;
    }

    public static IReporterInternal getReporter(Context context, String apiKey) {
        return new IReporterInternal() {
            @Override
            public void reportEvent(String name, Map<String, Object> params) {
                YandexMetrica.reportEvent(name, params);
            }

            @Override
            public void reportError(String name, Throwable error) {
                YandexMetrica.reportError(name, error);
            }
        };
    }
}
