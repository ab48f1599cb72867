/*
 * Static factory that builds a LiteRegController from its five dependencies, passing them through
 * unchanged in the constructor's order. It holds no state and adds no checks of its own.
 */
package com.yandex.passport.domik.liteReg;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthTrackRouter;

public final class LiteRegControllerFactory {
 public static LiteRegController newInstance(LoginHelper loginHelper, ClientChooser clientChooser, AuthTrackRouter router, ExperimentsSchema experimentsSchema, DomikStatefulReporter reporter) {
  return new LiteRegController(loginHelper, clientChooser, router, experimentsSchema, reporter);
 }
}
