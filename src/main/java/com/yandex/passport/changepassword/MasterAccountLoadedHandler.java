/*
 * Success callback for the cookie login. It turns progress on and posts the loaded account to
 * accountChangedEvent, and the fragment finishes its activity when it sees that event; the first
 * argument is passed along but never read.
 */
package com.yandex.passport.changepassword;

import com.yandex.passport.internal.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MasterAccountLoadedHandler extends Lambda implements Function2 {
   public final ChangePasswordViewModel viewModel;

   public MasterAccountLoadedHandler(ChangePasswordViewModel viewModel) {
      super(2);
      this.viewModel = viewModel;
   }

   public final void onAccountLoaded(Object payload, MasterAccount masterAccount) {

      viewModel.getProgressLiveData().postValue(true);
      viewModel.getAccountChangedEvent().postValue(masterAccount);
   }

   @Override
   public Object invoke(Object payload, Object masterAccount) {
      this.onAccountLoaded(payload, (MasterAccount)masterAccount);
      return Unit.INSTANCE;
   }
}
