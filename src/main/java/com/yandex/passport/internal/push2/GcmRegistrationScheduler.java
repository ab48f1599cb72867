/*
 * Queues a push-token registration job for PassportGcmRegistrationService only when push
 * notifications are enabled; otherwise it does nothing.
 */
package com.yandex.passport.internal.push2;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.push.PassportGcmRegistrationService;

import androidx.core.app.JobIntentService;

public class GcmRegistrationScheduler {
   public final Context context;
   public final AccountsRetriever preferences;

   public GcmRegistrationScheduler(Context context, AccountsRetriever preferences) {
      this.context = context;
      this.preferences = preferences;
   }

   public void scheduleTokenUpdate(boolean forceUpdate) {
      if (this.preferences.isPushNotificationsEnabled()) {
         Intent intent = new Intent(this.context, PassportGcmRegistrationService.class);
         intent.putExtra("gcm_token_changed", forceUpdate);
         // JobIntentService expects one job id for all work enqueued to the same service class, so
         // this fixed id must stay the same on every call.
         JobIntentService.enqueueWork(this.context, PassportGcmRegistrationService.class, 542961, intent);
      }

   }
}
