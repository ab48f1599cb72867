/*
 * Backs the SMS-code step: PhoneConfirmationPresenter handles the code confirmation, and this
 * class adds what happens around it. A confirmed phone is reported as phoneConfirmed and then
 * routed by LiteRegRouter together with loginProcessor, a RegisterLiteViewModel registered through
 * addViewModel. submitTrack starts registration directly. Registration results go to
 * SmsRegistrationSuccessHandler and SmsRegistrationErrorHandler, which reach the router, reporter
 * and errorMapper through the static getters.
 */
package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.RegisterLiteViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.ui.domik.login.PhoneConfirmationPresenter;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import kotlin.jvm.internal.Intrinsics;

public final class LiteRegSmsViewModel extends PhoneConfirmationPresenter<LiteTrack> {
    public final LiteRegRouter liteRegRouter;
    public final DomikStatefulReporter statefulReporter;
    public final RegisterLiteViewModel loginProcessor;

    @Override
    public void onPhoneConfirmed(LiteTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        this.statefulReporter.reportEvent(DomikEvent.phoneConfirmed);
        this.liteRegRouter.routeOnPhoneConfirmed(track, this.loginProcessor);
    }

    public LiteRegSmsViewModel(ClientChooser clientChooser, LoginHelper loginHelper, LiteRegRouter liteRegRouter, ContextUtils contextUtils, DomikStatefulReporter statefulReporter) {
        // Java requires the super call first, so the base constructor receives clientChooser and
        // contextUtils before the null checks below run.
        super(clientChooser, contextUtils);
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(liteRegRouter, "liteRegRouter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.liteRegRouter = liteRegRouter;
        this.statefulReporter = statefulReporter;
        // Assigned last, after the router and reporter that both handlers read.
        this.loginProcessor = addViewModel(new RegisterLiteViewModel(loginHelper, new SmsRegistrationSuccessHandler(this), new SmsRegistrationErrorHandler(this)));
    }


    /**
     * Starts registration; the outcome goes to the handlers set in the constructor.
     */
    public final void submitTrack(LiteTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        this.loginProcessor.startRegistration(track);
    }

    /**
     * Static getters used by the handler classes in this package.
     */
    public static final  /* synthetic */ CarouselCallbacks getErrors(LiteRegSmsViewModel $this) {
        CarouselCallbacks database = $this.errorMapper;
        return database;
    }

    public static final /* synthetic */ LiteRegRouter getRouter(LiteRegSmsViewModel $this) {
        LiteRegRouter database = $this.liteRegRouter;
        return database;
    }

    public static final /* synthetic */ DomikStatefulReporter getStatefulReporter(LiteRegSmsViewModel $this) {
        DomikStatefulReporter database = $this.statefulReporter;
        return database;
    }
}
