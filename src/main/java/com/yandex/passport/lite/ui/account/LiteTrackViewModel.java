/*
 * View model for the lite intro screen that sends the magic link and routes on the result. The
 * constructor builds a RetpathViewModel controller whose success and error callbacks are
 * SuccessAdapter and ErrorAdapter bound to this instance. Those adapters call the static
 * forwardSuccess and forwardError. Success reports magicLinkSent and tells the AuthRouter the link
 * was sent; failure maps the throwable through the base errorMapper and posts the code on the
 * error event.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LiteTrackViewModel
extends BaseDomikViewModel {
    public final AuthRouter authRouter;
    public final RetpathViewModel controller;
    public final DomikStatefulReporter statefulReporter;

    public LiteTrackViewModel(ClientChooser clientChooser, ContextUtils contextUtils, AnalyticsHelper analyticsHelper, Properties properties, AuthRouter authRouter, DomikStatefulReporter statefulReporter) {
        super();
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(authRouter, "authRouter");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.authRouter = authRouter;
        this.statefulReporter = statefulReporter;
        // The controller is created last, after authRouter and statefulReporter are assigned, and
        // registerInteraction's return value is what is kept; the adapters get this, so the
        // controller's callbacks reach this instance.
        this.controller = this.registerInteraction(new RetpathViewModel(clientChooser, contextUtils, analyticsHelper, properties, new SuccessAdapter(this), new ErrorAdapter(this)));
    }

    /**
     * The event is reported before the router is told, so the report is made even if routing moves
     * to another screen.
     */
    public final void onSuccess(LiteTrack liteTrack, boolean bl) {
        this.statefulReporter.reportEvent(DomikEvent.magicLinkSent);
        // mask 2: the router's default is used for the flag
        AuthRouter.onMagicLinkSent(this.authRouter, liteTrack, false, 2, null);
    }

    public final RetpathViewModel getController() {
        return this.controller;
    }

    /**
     * Only the error code derived from the throwable is posted; the track is not used for it.
     */
    public static final void forwardError(LiteTrackViewModel liteTrackViewModel, LiteTrack liteTrack, Throwable throwable) {
        liteTrackViewModel.getErrorCodeEvent().postValue(liteTrackViewModel.errorMapper.exceptionToErrorCode(throwable));
    }

    /**
     * Static entry for SuccessAdapter, which holds this view model only as its receiver.
     */
    public static final void forwardSuccess(LiteTrackViewModel liteTrackViewModel, LiteTrack liteTrack, boolean bl) {
        liteTrackViewModel.onSuccess(liteTrack, bl);
    }
}
