/*
 * Refreshes push subscriptions as queued background work; the "gcm_token_changed" extra, read as
 * false when absent, tells the subscription manager whether the token changed.
 */
package com.yandex.passport.internal.push;

import android.content.Intent;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.push2.PushSubscriptionManager;

import androidx.core.app.JobIntentService;

public class PassportGcmRegistrationService extends JobIntentService {
    @Override
    public void onHandleWork(Intent intent) {
        PushSubscriptionManager manager = DaggerWrapper.getComponent().getPushSubscriptionManager();
        try {
            manager.updateSubscriptions(intent.getBooleanExtra("gcm_token_changed", false));
        } catch (Exception e) {
            // Any failure is logged and swallowed, so a failed update ends this work without
            // crashing the process.
            Logger.error(e);
        }
    }
}
