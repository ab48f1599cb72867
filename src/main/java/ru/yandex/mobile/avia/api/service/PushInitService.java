package ru.yandex.mobile.avia.api.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.api.SessionManager;

import l.h.b.h;

import ru.yandex.mobile.avia.AviaApplication;

public class PushInitService extends h {
    public static final int IDLE_STATE = 0;
    public int retryCount = IDLE_STATE;

    /**
     * Work happens only when c0 is false and d.b returns 0.
     */
    @Override
    public void onHandleWork(Intent intent) {
        if (!m.f.a.e.b.b.c0()
                && m.f.a.d.e.d.d.b(AviaApplication.instance, m.f.a.d.e.e.a) == 0) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // re-check on the main thread, up to 40 times, 250 ms apart
            final Runnable checkTask = new Runnable() {
                @Override
                public void run() {
                    // Starting from zero, the task runs at most 40 times. The last run comes 39 ×
                    // 250 ms = 9.75 s after the first.
                    retryCount++;
                    if (!m.f.a.e.b.b.c0() && retryCount < 40) {
                        handler.postDelayed(this, 250L);
                    }
                }
            };
            handler.post(checkTask);
            if (m.f.a.e.b.b.c0()) {
                SessionManager.INSTANCE.clearSession();
            }
        }
    }
}
