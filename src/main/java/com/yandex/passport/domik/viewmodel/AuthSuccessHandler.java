/*
 * Runs when a sign-in on a track succeeds. It marks the DomikViewModel's authCompleted flag,
 * reports a success event, then asks the DomikRouter to finish with a PASSWORD-action result for
 * the signed-in account.
 */
package com.yandex.passport.domik.viewmodel;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AuthSuccessHandler extends Lambda implements Function2 {
    public final DomikViewModel viewModel;
    public final DomikStatefulReporter reporter;
    public final DomikRouter domikRouter;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The two-argument function contract passes untyped values. Anything other than an
        // AuthTrack and a MasterAccount fails here with ClassCastException before any side effect.
        handleAuthSuccess((AuthTrack) obj, (MasterAccount) obj2);
        return Unit.INSTANCE;
    }

    public AuthSuccessHandler(DomikViewModel domikViewModel, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter) {
        super(2);
        this.viewModel = domikViewModel;
        this.reporter = domikStatefulReporter;
        this.domikRouter = domikRouter;
    }

    public final void handleAuthSuccess(AuthTrack authTrack, MasterAccount masterAccount) {
        // postValue can be called from any thread, but observers see TRUE only once the main
        // thread delivers it. That can happen after finishAuth below has already run.
        this.viewModel.getAuthCompleted().postValue(Boolean.TRUE);
        this.reporter.reportEvent(DomikEvent.authSuccess);
        // mask 8 leaves the fourth argument at its default value
        this.domikRouter.finishAuth(authTrack, DomikResult.Companion.create(masterAccount, null, PassportLoginAction.PASSWORD, null, 8, null));
    }
}
