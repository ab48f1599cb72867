/*
 * Error callback handed to the cookie login in ChangePasswordViewModel. Each EventError is posted
 * to the view model's errors, where the fragment reacts by opening the router, and is also
 * reported through the EventReporter.
 */
package com.yandex.passport.changepassword;

import com.yandex.passport.internal.ui.EventError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventErrorHandler extends Lambda implements Function1 {
   public final ChangePasswordViewModel viewModel;

   public EventErrorHandler(ChangePasswordViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   public final void onError(EventError eventError) {
      this.viewModel.getErrors().postValue(eventError);
      ChangePasswordViewModel.getEventReporter(this.viewModel).reportError(eventError);
   }

   @Override
   public Object invoke(Object eventError) {
      this.onError((EventError)eventError);
      return Unit.INSTANCE;
   }
}
