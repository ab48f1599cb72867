/*
 * Adapts RegTrackAuthViewModel.authorize into a two-argument Kotlin function so the router can
 * call it with a track and a uid string. invoke casts its Object arguments and forwards them to
 * the bound receiver, returning Unit.
 */
package com.yandex.passport.turbo.domik;

import com.yandex.passport.auth.track.RegTrackAuthViewModel;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Bound reference to RegTrackAuthViewModel.authorize
public final class AuthorizeReference extends FunctionReferenceImpl implements Function2 {
    public AuthorizeReference(RegTrackAuthViewModel regTrackAuthViewModel) {
        super(2, regTrackAuthViewModel, RegTrackAuthViewModel.class, "authorize",
                "authorize(Lcom/yandex/passport/internal/ui/domik/RegTrack;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invokeAuthorize((RegTrack) obj, (String) obj2);
        return Unit.INSTANCE;
    }

    /**
     * The receiver is the view model given to the constructor; a null track or uid throws before
     * authorize is reached.
     */
    public final void invokeAuthorize(RegTrack regTrack, String uid) {
        Intrinsics.checkNotNullParameter(regTrack, "p1");
        Intrinsics.checkNotNullParameter(uid, "p2");
        ((RegTrackAuthViewModel) this.receiver).authorize(regTrack, uid);
    }
}
