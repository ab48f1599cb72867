/*
 * View model for sending an account's authorization to a track. It starts two background tasks:
 * one loads the account by uid, the other binds the uid to a track id. Both tasks report back by
 * posting to this model's live data. The tasks reach the helper and the retriever through the
 * static accessors. The activity observes the result, finished and error streams. The canceller of
 * each started task is passed to addCanceller.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.theme.SingleEventLiveData;

public final class SendAuthToTrackViewModel extends BaseViewModel {
    public final AccountOperations deviceAuthorizationHelper;
    public final AccountsRetriever accountsRetriever;
    public final ErrorMessages errorMessages;
    /**
     * AuthTrackTask posts TRUE here once the track has been bound.
     */
    public final SingleEventLiveData<Boolean> finishedLiveData;
    /**
     * AccountLoadTask posts the found account here, or null when no account matches.
     */
    public final SingleEventLiveData<MasterAccount> resultLiveData;

    public SendAuthToTrackViewModel(AccountOperations deviceAuthorizationHelper, AccountsRetriever accountsRetriever) {
        super();
        this.deviceAuthorizationHelper = deviceAuthorizationHelper;
        this.accountsRetriever = accountsRetriever;
        ErrorMessages errorMessages = new ErrorMessages();
        this.errorMessages = errorMessages;
        this.finishedLiveData = new SingleEventLiveData<>();
        this.resultLiveData = new SingleEventLiveData<>();
    }

    /**
     * AccountLoadTask and AuthTrackTask use these static accessors to reach the collaborators from
     * their tasks.
     */
    public static final AccountsRetriever getAccountsRetriever(SendAuthToTrackViewModel sendAuthToTrackViewModel) {
        return sendAuthToTrackViewModel.accountsRetriever;
    }

    public static final AccountOperations getDeviceAuthorizationHelper(SendAuthToTrackViewModel sendAuthToTrackViewModel) {
        return sendAuthToTrackViewModel.deviceAuthorizationHelper;
    }

    public final ErrorMessages getErrorMessages() {
        return this.errorMessages;
    }

    public final SingleEventLiveData<MasterAccount> getResultLiveData() {
        return this.resultLiveData;
    }

    public final SingleEventLiveData<Boolean> getFinishedLiveData() {
        return this.finishedLiveData;
    }

    public final void authorizeTrack(Uid uid, String trackId) {
        // Returns at once; the task runs asynchronously, and the returned canceller is handed to
        // addCanceller.
        Canceller canceller = Task.executeAsync(new AuthTrackTask(this, uid, trackId));
        addCanceller(canceller);
    }

    public final void loadAccount(Uid uid) {
        Canceller canceller = Task.executeAsync(new AccountLoadTask(this, uid));
        addCanceller(canceller);
    }
}
