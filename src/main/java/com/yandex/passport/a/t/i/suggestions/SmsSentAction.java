/*
 * Two-argument callback given to the SMS request helper of SuggestedAccountsViewModel. It logs the
 * smsSent event and forwards the track and confirmation result to the registration router.
 */
package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SmsSentAction extends Lambda implements Function2 {
    public final SuggestedAccountsViewModel this$0;

    public SmsSentAction(SuggestedAccountsViewModel vm) {
        super(2);
        this.this$0 = vm;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onSmsSent((RegTrack) obj, (PhoneConfirmationResult) obj2);
        return Unit.INSTANCE;
    }

    public final void onSmsSent(RegTrack track, PhoneConfirmationResult result) {
        SuggestedAccountsViewModel.access$getReporter$p(this.this$0).reportEvent(DomikEvent.smsSent);
        // The router is reached through the public getter rather than a static accessor; both
        // return the same regRouter field.
        this.this$0.getRegRouter().postSocialResult(track, result);
    }
}
