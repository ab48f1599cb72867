/*
 * Callback given to NeoPhonishRegistrationViewModel. On registration success it records the
 * successNeoPhonishReg event, then hands the track and result to the router to finish
 * registration.
 */
package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RegistrationSuccessAction extends Lambda implements Function2 {
    public final SuggestedAccountsViewModel this$0;

    public RegistrationSuccessAction(SuggestedAccountsViewModel vm) {
        super(2);
        this.this$0 = vm;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Arguments are cast in order, a RegTrack first and then a DomikResult; wrong types fail
        // with ClassCastException.
        onRegistrationSuccess((RegTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public final void onRegistrationSuccess(RegTrack regTrack, DomikResult domikResult) {
        SuggestedAccountsViewModel.access$getReporter$p(this.this$0).reportEvent(DomikEvent.successNeoPhonishReg);
        SuggestedAccountsViewModel.access$getDomikRouter$p(this.this$0).finishRegistration(regTrack, domikResult);
    }
}
