/*
 * Dismisses the notification that a push about an account put up, found by the pair of TAG and the
 * account's uid.
 */
package com.yandex.passport.internal.push2;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The notification a push about an account shows, under TAG and the account's uid: once the
 * push's screen is open, the notification has done its part and is dropped.
 */
public final class NotificationHelper {
    public static final String TAG = "com.yandex.passport.push";

    @NonNull
    private final Context context;

    public NotificationHelper(@NonNull Context context) {
        this.context = context;
    }

    public void handlePushPayload(@NonNull PushPayload payload) {
        // getSystemService may return null; in that case nothing is cancelled and the call is a
        // silent no-op.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // The notification id is the uid cast to int, so only its low 32 bits count: uid
            // 4294967297 (2^32 + 1) gives id 1, the same id as uid 1.
            manager.cancel(TAG, (int) payload.getUid());
        }
    }
}
