/*
 * Background job started by prepareChangePassword that turns the push payload's uid into a
 * signed-in change-password URL. It finds the master account, picks the frontend client for that
 * account's environment, and asks the profile helper for an auth URL whose return URL is the
 * change-password page. The result is posted as a ChangePasswordData event. Each failure path
 * posts an EventError and clears the progress flag, while the success path leaves progress as
 * prepareChangePassword set it.
 */
package com.yandex.passport.changepassword;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.authbyqr.AuthUrlProperties;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.EventError;

import java.util.Locale;

public final class ChangePasswordUrlTask implements Runnable {
   public final ChangePasswordViewModel viewModel;

   public ChangePasswordUrlTask(ChangePasswordViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void run() {
      MasterAccount masterAccount = ChangePasswordViewModel.getAccountsRetriever(this.viewModel).getAccounts().getMasterAccount(ChangePasswordViewModel.getPushPayload(this.viewModel).getUid());
      // A null account means the payload's uid is not among the stored accounts, and nothing after
      // this can run without that account's environment.
      if (masterAccount == null) {
         MutableLiveData errors = this.viewModel.getErrors();

         Exception exception = new Exception("Account with uid " + ChangePasswordViewModel.getPushPayload(this.viewModel).getUid() + " not found");

         errors.postValue(new EventError("account.not_found", exception));
         this.viewModel.getProgressLiveData().postValue(false);
      } else {
         Environment environment = masterAccount.getUid().getEnvironment();
         FrontendClient frontendClient = ChangePasswordViewModel.getClientChooser(this.viewModel).getFrontendClient(environment);
         // The locale is passed to getTld, so the domain of the return URL follows the device
         // locale.
         Locale locale = ChangePasswordViewModel.getContextUtils(this.viewModel).getLocale();

         try {
            AccountSyncManager personProfileHelper = ChangePasswordViewModel.getPersonProfileHelper(this.viewModel);
            Uri changePasswordUrl = personProfileHelper.createAuthUrlFromProperties(
                    new AuthUrlProperties.Builder()
                            .setUid(masterAccount.getUid())
                            .setReturnUrl(frontendClient.getChangePasswordUrl())
                            .setTld(frontendClient.getTld(locale))
                            .build()
            );
            MutableLiveData changePasswordEvent = this.viewModel.changePasswordEvent;
            String url = changePasswordUrl.toString();
            Uri returnUrl = frontendClient.getReturnUrl();
            changePasswordEvent.postValue((new ChangePasswordViewModel.ChangePasswordData(url, returnUrl, environment)));
        } catch (Exception e) {
            // Any exception from building the URL is turned into an EventError by the shared
            // ErrorMapper, the same mapper the cookie login uses.
            this.viewModel.getErrors().postValue(ChangePasswordViewModel.getLoginHelper(this.viewModel).map(e));
            this.viewModel.getProgressLiveData().postValue(false);
         }

      }
   }
}
