/*
 * Handles push broadcasts. It reads the JSON payload from extra "u", parses it into a Push with
 * Gson, takes the title from extra "m" or else "title", and then starts a refresh task for the
 * pushed flight or favorite. A flight push that is also an aeroexpress push stores its key and
 * title in a JSON object kept in preferences, and a favorite push adds its key to a string set
 * kept in preferences. Both caches live on the shared AppPreferences instance, are loaded from
 * preferences on first use, and are changed and written back while that instance's lock is held.
 */
package ru.yandex.mobile.avia.api.push;

import app.core.AppPreferences;
import app.task.TaskManager;
import app.data.tasks.FavoriteCache;
import app.data.tasks.FlightCache;
import app.data.tasks.RefreshFavoriteTask;
import app.data.tasks.RefreshFlightTask;
import app.serial.GsonProvider;
import app.core.model.AirExpressNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import ru.yandex.mobile.avia.persistence.Push;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String jsonPush = extras.getString("u", "");
        // If the "u" extra is absent or empty, the broadcast is ignored.
        if (!TextUtils.isEmpty(jsonPush)) {
            Push push = GsonProvider.getGson().fromJson(jsonPush, Push.class);

            // If the bundle holds "m", that key is used even when its value is empty; for example,
            // extras {m:"", title:"Gate change"} give an empty title.
            String titleKey = extras.containsKey("m")
                    ? "m"
                    : "title";
            String title = extras.getString(titleKey, "");
            push.title = title;

            // A push that is both a flight push and a favorite push is handled only as a flight
            // push, because this check runs first.
            if (push.isFlightPush()) {
                TaskManager.run(new RefreshFlightTask(push.key, new FlightCache(false)));
                if (push.isAeroexpressPush()) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    synchronized (appPreferences) {
                        // The cache is read from preferences only once per AppPreferences
                        // instance; when nothing is stored, it is parsed from "{}".
                        if (appPreferences.airExpressNotificationsCache == null) {
                            appPreferences.airExpressNotificationsCache = GsonProvider.getGson().fromJson(
                                    appPreferences.preferences.getString("pref_air_express_notifications", "{}"),
                                    AirExpressNotification.class);
                        }
                        appPreferences.airExpressNotificationsCache.put(push.key, push.title);
                        // On every such push, the whole cache is serialized again and saved
                        // asynchronously with apply().
                        appPreferences.preferences.edit()
                                .putString("pref_air_express_notifications",
                                        GsonProvider.getGson().toJson(appPreferences.airExpressNotificationsCache))
                                .apply();
                    }
                }
            } else if (push.isFavoritePush()) {
                TaskManager.run(new RefreshFavoriteTask(push.key, new FavoriteCache(false)));
                AppPreferences appPreferences = AppPreferences.getInstance();
                synchronized (appPreferences) {
                    if (appPreferences.favoritesNotificationsCache == null) {
                        // The set from getStringSet is copied because Android requires that the
                        // returned instance not be modified.
                        appPreferences.favoritesNotificationsCache =
                                new HashSet<>(appPreferences.preferences.getStringSet("pref_favorites_notifications", new HashSet<>()));
                    }
                    Set<String> favoritesNotifications = appPreferences.favoritesNotificationsCache;
                    if (favoritesNotifications != null) {
                        favoritesNotifications.add(push.key);
                    }
                    // A fresh copy is stored, so the set that preferences may keep is never the
                    // cached set that later pushes change.
                    appPreferences.preferences.edit()
                            .putStringSet("pref_favorites_notifications", new HashSet<>(appPreferences.favoritesNotificationsCache))
                            .apply();
                }
            }
        }
    }
}
