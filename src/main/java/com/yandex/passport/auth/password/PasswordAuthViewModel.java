/*
 * Auth view model for the password screen that passes its collaborators to AuthViewModel and
 * overrides two outcomes of an auth attempt. An auth error is posted to the error LiveData for the
 * screen to observe. A captcha demand is first reported as a captchaRequired event, then the auth
 * router shows the captcha for the same track. The constructor only forwards and null-checks its
 * arguments.
 */
package com.yandex.passport.auth.password;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.ui.domik.AuthViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordAuthViewModel extends AuthViewModel {
    public PasswordAuthViewModel(LoginHelper loginHelper, EventReporter eventReporter, ClientChooser clientChooser, ExperimentsSchema experimentsSchema, ContextUtils contextUtils, AnalyticsHelper analyticsHelper, AccountsRetriever properties, DomikStatefulReporter statefulReporter, DomikRouter domikRouter, AuthTrackRouter regRouter, AuthRouter authRouter) {
        // The super call must come first in Java, so a null argument reaches the base constructor
        // before any of the checks below can throw.
        super(loginHelper, eventReporter, clientChooser, experimentsSchema, contextUtils, analyticsHelper, properties, statefulReporter, domikRouter, regRouter, authRouter);
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(regRouter, "regRouter");
        Intrinsics.checkNotNullParameter(authRouter, "authRouter");
    }

    @Override
    public void onAuthError(AuthTrack authTrack, EventError errorCode) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // postValue works from any thread, and observers receive the value on the main thread. If
        // several errors are posted before delivery, only the last one arrives.
        getErrorLiveData().postValue(errorCode);
    }

    @Override
    public void onCaptchaRequired(AuthTrack authTrack, String captchaUrl, boolean flag) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        Intrinsics.checkNotNullParameter(captchaUrl, "captchaUrl");
        // Reporting comes before navigation, so the event is logged at the point the captcha is
        // demanded. The router then takes the same track and the captcha URL.
        getStatefulReporter().reportEvent(DomikEvent.captchaRequired);
        getAuthRouter().showCaptcha(authTrack, captchaUrl);
    }
}
