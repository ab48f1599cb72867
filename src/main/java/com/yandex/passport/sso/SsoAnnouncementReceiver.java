/*
 * Reacts to another application announcing that it shares accounts. It reads the announcing
 * package's name and starts a named background thread running PassportReceiverTask, passing it the
 * broadcast's pending result from goAsync().
 */
package com.yandex.passport.sso;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yandex.passport.sso.sync.PassportReceiverTask;
import com.yandex.passport.sso.sync.SyncCoordinator;

/**
 * Told by another application of the same maker that it has accounts to share; fetches them off
 * the main thread once that application is seen to be trusted.
 */
public class SsoAnnouncementReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String packageName = intent.getStringExtra(SyncCoordinator.EXTRA_PACKAGE);
        // Without the package extra, nothing is started.
        if (packageName != null) {
            new Thread(new PassportReceiverTask(packageName, goAsync()), "passport-sso-receiver").start();
        }
    }
}
