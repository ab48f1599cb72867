/*
 * Looks up the master account for a local uid and publishes it to the view model's accountData. If
 * the lookup returns null, it posts an account-not-found EventError to the view model's errors
 * instead.
 */
package com.yandex.passport.changepassword;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.EventError;

public final class AccountLoadTask implements Runnable {
   public final ChangePasswordViewModel viewModel;

   public final long localUid;

   public AccountLoadTask(ChangePasswordViewModel viewModel, long localUid) {
      this.viewModel = viewModel;
      this.localUid = localUid;
   }

   @Override
   public final void run() {
      // Both outcomes use postValue, so the result can be published from a thread other than the
      // main one.
      MasterAccount masterAccount = ChangePasswordViewModel.getAccountsRetriever(this.viewModel).getAccounts().getMasterAccount(this.localUid);
      if (masterAccount == null) {
         this.viewModel.getErrors().postValue(new EventError("account.not_found", (Throwable)(new Exception("Account with uid " + ChangePasswordViewModel.getPushPayload(this.viewModel).getUid() + " not found"))));
      } else {
         this.viewModel.accountData.postValue(masterAccount);
      }
   }
}
