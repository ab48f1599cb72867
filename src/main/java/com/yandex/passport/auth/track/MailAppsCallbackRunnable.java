/*
 * Delivers a list of mail-app items to the view model's onAppsLoaded callback.
 * postAppsToMainThread posts it to a main-looper handler, so the callback runs on the main thread.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.ui.domik.accounts.AccountItem;

import java.util.List;

public final class MailAppsCallbackRunnable implements Runnable {
    public final MailAppsViewModel viewModel;
    public final List<AccountItem> apps;

    public MailAppsCallbackRunnable(MailAppsViewModel viewModel, List<AccountItem> apps) {
        this.viewModel = viewModel;
        this.apps = apps;
    }

    @Override
    public final void run() {
        viewModel.onAppsLoaded.invoke(apps);
    }
}
