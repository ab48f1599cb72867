package ru.yandex.mobile.avia.api.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.api.SessionManager;

import androidx.core.app.JobIntentService;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.util.AppUtils;

import ru.yandex.mobile.avia.AviaApplication;

public class PushInitService extends JobIntentService {
    public static final int IDLE_STATE = 0;
    public int retryCount = IDLE_STATE;

    /**
     * Work happens only while the push token is missing and Play services are available.
     */
    @Override
    public void onHandleWork(Intent intent) {
        if (!AppUtils.hasPushToken()
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AviaApplication.instance, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // re-check on the main thread, up to 40 times, 250 ms apart
            final Runnable checkTask = new Runnable() {
                @Override
                public void run() {
                    // Starting from zero, the task runs at most 40 times. The last run comes 39 ×
                    // 250 ms = 9.75 s after the first.
                    retryCount++;
                    if (!AppUtils.hasPushToken() && retryCount < 40) {
                        handler.postDelayed(this, 250L);
                    } else if (AppUtils.hasPushToken()) {
                        // The token has come: the next session request sends it.
                        SessionManager.INSTANCE.clearSession();
                    }
                }
            };
            handler.post(checkTask);
        }
    }
}
