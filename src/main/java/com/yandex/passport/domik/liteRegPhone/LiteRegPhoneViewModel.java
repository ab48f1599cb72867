/*
 * Holds the phone step's logic as two child view models registered through addViewModel:
 * phoneSubmitter requests and confirms the SMS, and loginProcessor runs the lite registration.
 * Their outcomes go to four handler objects that each keep this view model and reach its router,
 * reporter, error mapper and loginProcessor through the static access$ methods. A handler either
 * reports an event to statefulReporter and then hands the track to liteRegRouter, or posts a
 * mapped error. The fragment calls getPhoneSubmitter to request an SMS and loginWithTrack to start
 * registration.
 */
package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.auth.track.RegisterLiteViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import kotlin.jvm.internal.Intrinsics;

public final class LiteRegPhoneViewModel extends BaseDomikViewModel {

    public final GenericSmsRequestViewModel<LiteTrack> getPhoneSubmitter() {
        return phoneSubmitter;
    }

    public LiteRegPhoneViewModel(ClientChooser clientChooser, LoginHelper loginHelper, LiteRegRouter liteRegRouter, ContextUtils contextUtils, DomikStatefulReporter statefulReporter) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(liteRegRouter, "liteRegRouter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");

        // Stored before the handlers below receive this, since each handler reads these fields
        // through the access$ methods.
        this.liteRegRouter = liteRegRouter;
        this.statefulReporter = statefulReporter;

        // errorMapper is inherited from BaseDomikViewModel and is shared by phoneSubmitter and,
        // through PhoneRegistrationErrorHandler, by the registration error path.
        CarouselCallbacks errors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors, "errors");
        // PhoneSmsSentHandler takes the track with a PhoneConfirmationResult, and
        // PhoneConfirmedHandler takes the track alone.
        phoneSubmitter = addViewModel(
                new GenericSmsRequestViewModel<LiteTrack>(
                        clientChooser,
                        contextUtils,
                        errors,
                        new PhoneSmsSentHandler(this),
                        new PhoneConfirmedHandler(this)
                )
        );

        // The success handler takes the track with a DomikResult, and the error handler takes the
        // track with an Exception.
        loginProcessor = addViewModel(
                new RegisterLiteViewModel(loginHelper,
                        new PhoneRegistrationSuccessHandler(this),
                        new PhoneRegistrationErrorHandler(this))
        );
    }

    /**
     * Starts lite registration for the given track; loginProcessor was given its success and error
     * handlers in the constructor.
     */
    public final void loginWithTrack(LiteTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        RegisterLiteViewModel registerlitevm = this.loginProcessor;
        registerlitevm.startRegistration(track);
    }

    /**
     * Static accessors for the handler classes in this package.
     */
    public static final /* synthetic */ CarouselCallbacks access$getErrors(LiteRegPhoneViewModel $this) {
        CarouselCallbacks database = $this.errorMapper;
        return database;
    }

    public static final /* synthetic */ LiteRegRouter access$getLiteRegRouter(LiteRegPhoneViewModel $this) {
        LiteRegRouter liteRegRouter = $this.liteRegRouter;
        return liteRegRouter;
    }

    public static final /* synthetic */ RegisterLiteViewModel access$getLoginProcessor(LiteRegPhoneViewModel $this) {
        RegisterLiteViewModel liteRegRouter = $this.loginProcessor;
        return liteRegRouter;
    }

    public static final /* synthetic */ DomikStatefulReporter access$getStatefulReporter(LiteRegPhoneViewModel $this) {
        DomikStatefulReporter liteRegRouter = $this.statefulReporter;
        return liteRegRouter;
    }

    /**
     * All four are final and set once in the constructor.
     */
    public final LiteRegRouter liteRegRouter;
    public final RegisterLiteViewModel loginProcessor;
    public final GenericSmsRequestViewModel<LiteTrack> phoneSubmitter;
    public final DomikStatefulReporter statefulReporter;
}
