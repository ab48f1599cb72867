/*
 * Runnable that looks up the account for a uid among the retrieved accounts and hands the result
 * back through the view model's live data; the view model's loadAccount runs it as an asynchronous
 * task.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;

public final class AccountLoadTask implements Runnable {
    public final SendAuthToTrackViewModel viewModel;
    public final Uid uid;

    @Override
    public final void run() {
        MasterAccount account = SendAuthToTrackViewModel.getAccountsRetriever(this.viewModel).retrieve().findAccount(this.uid);
        // A missing account posts a mapped not-found error, and then null is still posted as the
        // result.
        if (account == null) {
            this.viewModel.getErrorLiveData().postValue(this.viewModel.getErrorMessages().map(new PassportAccountNotFoundException(this.uid)));
        }
        this.viewModel.getResultLiveData().postValue(account);
    }

    public AccountLoadTask(SendAuthToTrackViewModel sendAuthToTrackViewModel, Uid uid) {
        this.viewModel = sendAuthToTrackViewModel;
        this.uid = uid;
    }
}
