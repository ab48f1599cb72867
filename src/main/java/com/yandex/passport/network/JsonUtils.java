/*
 * Provides a JSONObject helper that reads a key as a string but returns null when the key is
 * missing, maps to JSON null, or holds an empty string.
 */
package com.yandex.passport.network;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonUtils {
    public static final JsonUtils INSTANCE = new JsonUtils();

    public static final String getStringOrNull(JSONObject jsonObject, String key) {
        try {
            Intrinsics.checkNotNullParameter(jsonObject, "$this$getStringOrNull");
            Intrinsics.checkNotNullParameter(key, "key");
            String str = null;
            if (!jsonObject.has(key) || jsonObject.isNull(key)) {
                return null;
            }
            // For example, {"k": ""} gives null and {"k": "ab"} gives "ab".
            String string = jsonObject.getString(key);
            if (string != null && string.length() != 0) {
                str = string;
            }
            return str;
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so the method needs no throws clause.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
