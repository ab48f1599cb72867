/*
 * Runnable that carries a broadcast's action and its PendingResult. It asks the process-wide
 * component's sync coordinator to sync with the package for that action, tagged as coming from the
 * receiver, and logs any failure.
 */
package com.yandex.passport.sso.sync;

import android.content.BroadcastReceiver;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;

public final class PassportReceiverTask implements Runnable {
    public final String action;
    public final BroadcastReceiver.PendingResult pendingResult;

    public PassportReceiverTask(String action, BroadcastReceiver.PendingResult pendingResult) {
        this.action = action;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        try {
            Component component = DaggerWrapper.getPassportProcessGlobalComponent();
            component.getSyncCoordinator().syncWithPackage(this.action, SsoAccountsSyncHelper.Source.RECEIVER);
        } catch (Throwable e) {
            // Non-Exception throwables such as Errors are wrapped here, so Logger.error always
            // receives an Exception.
            Exception exc = (Exception) (!(e instanceof Exception) ? null : e);
            if (exc == null) {
                exc = new Exception(e);
            }
            Logger.error(exc);
        } finally {
            // finish runs on every path, so the broadcast is released even when the sync or the
            // component lookup throws.
            this.pendingResult.finish();
        }
    }
}
