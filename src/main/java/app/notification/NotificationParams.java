/*
 * Turns a push payload Bundle into the texts and display settings of a notification. The header
 * falls back to the app name, the message falls back to the title, and priority and visibility are
 * limited to supported ranges, with a logged warning otherwise. Every value is read with a String
 * cast, so a non-String value under a read key throws ClassCastException.
 */
package app.notification;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

import app.locale.LocalizedContext;
import ru.yandex.mobile.avia.R;

public class NotificationParams implements Serializable {
    public final String title;
    public final String header;
    public final String label;
    public final int    priority;
    public final int    visibility;
    /** The text shown: the push's message ("m", as PushReceiver reads it), else its title. */
    public final String message;
    public final String ticker;

    public static class NotificationException extends Exception {
    }

    public NotificationParams(Context context, Bundle data) throws NotificationException {
        // Routing through LocalizedContext resolves the app_name fallback in "ru".
        final Context lc = new LocalizedContext(context);

        String header = (String) data.get("header");
        String general = (String) data.get("title");

        this.title = general;
        this.header = header != null ? header : lc.getString(R.string.app_name);
        this.label = general;
        // Uses containsKey, so an "m" key mapped to null gives a null message instead of the
        // title.
        this.message = data.containsKey("m") ? (String) data.get("m") : general;
        this.ticker = this.message;

        int priority = parseIntOrDefault(data, "pri", 0);
        // Accepts -2..2, the range of Android's notification priority constants. For example, "5"
        // logs a warning and becomes 0.
        if (Math.abs(priority) > 2) {
            Log.w("Notification", "Unsupported priority: " + priority + ", setting to default: 0");
            this.priority = 0;
        } else {
            this.priority = priority;
        }

        int visibility = parseIntOrDefault(data, "visibility", 1);
        // Accepts -1..1; a value that is absent, empty, unparsable or out of range becomes 1.
        if (Math.abs(visibility) > 1) {
            Log.w("Notification", "Unsupported visibility: " + visibility + ", setting to default: 1");
            this.visibility = 1;
        } else {
            this.visibility = visibility;
        }
    }

    /**
     * Returns def for a missing or empty value, or one Integer.parseInt rejects. For example,
     * "abc" or " 1" logs an error and returns def.
     */
    public static int parseIntOrDefault(Bundle data, String key, int def) {
        String str = (String) data.get(key);
        if (str != null && !str.isEmpty()) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                Log.e("Notification", "ERROR! Incorrect format for key [ " + key + " ]: " + str);
            }
        }
        return def;
    }

}
