/*
 * Receives the three outcomes of the registration phone step from RegistrationViewModel. For each
 * outcome it first reports one analytics event through the controller's reporter and then hands
 * the track to the router. With no code needed it goes straight to the next track, after an SMS it
 * posts a checked result, and after a flash call it shows a result screen.
 */
package com.yandex.passport.domik.liteReg;

import androidx.annotation.NonNull;

import com.yandex.passport.auth.track.RegistrationViewModel;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;

public class LiteRegCallbacks implements RegistrationViewModel.RegistrationListener {

 /**
  * The reporter is read through the controller at each call rather than held here, so both classes
  * always report through the same DomikStatefulReporter.
  */
 @NonNull
 private final LiteRegController controller;

 @NonNull
 private final AuthTrackRouter router;

 public LiteRegCallbacks(@NonNull LiteRegController controller, @NonNull AuthTrackRouter router) {
  this.controller = controller;
  this.router = router;
 }

 @Override
 public void onNoCodeRequired(@NonNull RegTrack regTrack) {
  controller.getReporter().reportLiteRegEvent(DomikEvent.phoneConfirmed);
  router.showTrack(regTrack);
 }

 @Override
 public void onCodeSent(@NonNull RegTrack track,
                        @NonNull PhoneConfirmationResult confirmationResult) {
  controller.getReporter().reportLiteRegEvent(DomikEvent.smsSent);
  // The SMS path posts a checked result with true as the third argument, while the flash-call path
  // below uses showResult with no such flag.
  router.postCheckedResult(track, confirmationResult, true);
 }

 @Override
 public void onFlashCallSent(@NonNull RegTrack track, @NonNull PhoneConfirmationResult confirmationResult) {
  controller.getReporter().reportLiteRegEvent(DomikEvent.callRequested);
  router.showResult(track, confirmationResult);
 }
}
