/*
 * Runnable that runs a MailAppsViewModel's mail-app query; loadAsync passes it to
 * Task.executeAsync.
 */
package com.yandex.passport.auth.track;

public final class LoadMailAppsRunnable implements Runnable {
    public final MailAppsViewModel viewModel;

    public LoadMailAppsRunnable(MailAppsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        MailAppsViewModel.runQuery(viewModel);
    }
}
