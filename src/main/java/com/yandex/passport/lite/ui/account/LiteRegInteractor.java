/*
 * View model for the lite registration login screen, built on AuthViewModel and passing on all
 * eleven collaborators it receives. The fragment reads the registration processor and the track
 * live data from this inherited state. Its one override, onCanLiteRegister, turns the given auth
 * track into a lite track and starts the magic-link send.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.ui.domik.AuthViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LiteRegInteractor extends AuthViewModel {
    public LiteRegInteractor(LoginHelper loginHelper, EventReporter eventReporter, ClientChooser clientChooser, ExperimentsSchema experimentsSchema, ContextUtils contextUtils, AnalyticsHelper analyticsHelper, AccountsRetriever accountsRetriever, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter, AuthTrackRouter authTrackRouter, AuthRouter authRouter) {
        // Java requires the super call to come first, so the null checks below run only after the
        // superclass constructor has already received the arguments.
        super(loginHelper, eventReporter, clientChooser, experimentsSchema, contextUtils, analyticsHelper, accountsRetriever, domikStatefulReporter, domikRouter, authTrackRouter, authRouter);
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        // The names given to these checks appear in the exception message. Some differ from the
        // parameter types, such as properties for the accounts retriever and regRouter for the
        // track router.
        Intrinsics.checkNotNullParameter(accountsRetriever, "properties");
        Intrinsics.checkNotNullParameter(domikStatefulReporter, "statefulReporter");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(authTrackRouter, "regRouter");
        Intrinsics.checkNotNullParameter(authRouter, "authRouter");
    }

    @Override // com.yandex.passport.ui.domik.AuthViewModel
    public void onCanLiteRegister(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        // The lite track is derived from the auth track, marked as having started account
        // registration and given the auth track's environment before magicLinkSender sends it.
        this.magicLinkSender.send(LiteTrack.Companion.create(authTrack).withAccountRegistrationStarted(true).withEnvironment(authTrack.getEnvironment()));
    }
}
