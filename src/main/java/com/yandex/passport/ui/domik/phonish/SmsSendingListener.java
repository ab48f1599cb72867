/*
 * Handles the three outcomes of an SMS code request made by the view model's sms sender: no code
 * needed, code sent, or flash call started. The first two report an analytics event and route
 * through the view model's reg router. The flash call case reports nothing and only publishes its
 * result on the view model's single-event live data. It reaches the view model's private state
 * through that class's static accessors.
 */
package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the results of requesting an SMS code.
 */
public final class SmsSendingListener implements com.yandex.passport.auth.track.RegistrationViewModel.RegistrationListener {

	/**
	 * Instantiates a new sms sending listener.
	 *
	 * @param registrationViewModel the registration view model
	 */
	public SmsSendingListener(@NonNull RegistrationViewModel registrationViewModel) {
      // Every callback reads the reporter, router or live data from this view model.
      this.viewModel = registrationViewModel;
   }

   /** The view model. */
   public final RegistrationViewModel viewModel;

   /* (non-Javadoc)
    * @see com.yandex.passport.internal.interaction.SendSmsViewModel.RegistrationListener#onNoCodeRequired(com.yandex.passport.domik.router.RegTrack)
    */
   @Override
   public void onNoCodeRequired(@NonNull RegTrack regTrack) {
	   Intrinsics.checkNotNullParameter(regTrack, "regTrack");
	   // This event is the same one routeRegTrack reports when a non-phonish track goes to the
	   // next step.
	   RegistrationViewModel.getStatefulReporter(this.viewModel).reportEvent(DomikEvent.username);
	   // The mask 2 makes the Kotlin default replace the second argument, so the false passed here
	   // is not used.
	   AuthTrackRouter.postTrackResult$default(RegistrationViewModel.getRegRouter(this.viewModel), regTrack, false, 2, null);
   }

   /* (non-Javadoc)
    * @see com.yandex.passport.internal.interaction.SendSmsViewModel.RegistrationListener#onCodeSent(com.yandex.passport.domik.router.RegTrack, com.yandex.passport.internal.arguments.PhoneConfirmationResult)
    */
   @Override
   public void onCodeSent(@NonNull RegTrack regTrack, @NonNull PhoneConfirmationResult smsCodeSendingResult) {
	   Intrinsics.checkNotNullParameter(regTrack, "regTrack");
	   Intrinsics.checkNotNullParameter(smsCodeSendingResult, "smsCodeSendingResult");
	   // The event is reported before routing, so it is logged even if posting the result fails.
	   RegistrationViewModel.getStatefulReporter(this.viewModel).reportEvent(DomikEvent.smsSent);
	   RegistrationViewModel.getRegRouter(this.viewModel).postCheckedResult(regTrack, smsCodeSendingResult, true);
   }

   /* (non-Javadoc)
    * @see com.yandex.passport.internal.interaction.SendSmsViewModel.RegistrationListener#onFlashCallSent(com.yandex.passport.domik.router.RegTrack, com.yandex.passport.internal.arguments.PhoneConfirmationResult)
    */
   @Override
   public void onFlashCallSent(@NonNull RegTrack regTrack, @NonNull PhoneConfirmationResult result) {
	   Intrinsics.checkNotNullParameter(regTrack, "regTrack");
	   Intrinsics.checkNotNullParameter(result, "result");
	   // postValue hands the result to the main thread, so this works from whichever thread calls
	   // back.
	   RegistrationViewModel.getResultLiveData(this.viewModel).postValue(result);
   }
}
