/*
 * View model for the lite-registration step. The constructor builds a RegistrationViewModel wired
 * to LiteRegCallbacks and registers it as an interaction. The controller itself reports the
 * liteReg event and then posts a track for restore to the router. The router and reporter held
 * here are the same ones the callbacks use, so events and navigation from both paths go through
 * one place.
 */
package com.yandex.passport.domik.liteReg;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.RegistrationViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public class LiteRegController extends BaseDomikViewModel {
 @NonNull
 private final AuthTrackRouter router;

 @NonNull
 private final RegistrationViewModel liteRegInteractor;

 @NonNull
 private final DomikStatefulReporter reporter;

 public LiteRegController(
   @NonNull LoginHelper loginHelper,
   @NonNull ClientChooser chooser,
   @NonNull AuthTrackRouter router,
   @NonNull ExperimentsSchema experimentsSchema,
   @NonNull DomikStatefulReporter reporter
 ) {
  this.router = router;
  this.reporter = reporter;
  // The reporter is assigned before the callbacks are created, so their later getReporter calls
  // never see an unset field.
  LiteRegCallbacks callbacks = new LiteRegCallbacks(this, router);
  // errors is inherited from BaseDomikViewModel and serves as the error mapper for the
  // registration interactor.
  liteRegInteractor = registerInteraction(new RegistrationViewModel(chooser, loginHelper, errors, callbacks, experimentsSchema));
 }

 @NonNull
 public DomikStatefulReporter getReporter() {
  return reporter;
 }

 public void onLiteRegRequested(@NonNull RegTrack track) {
  reporter.reportLiteRegEvent(DomikEvent.liteReg);
  router.postRestoreTrack(track);
 }

}
