/*
 * Reacts to a magic-link URI arriving in the common view model while MessageSentFragment is shown.
 * For each value it reports magicLinkReceived through the fragment's reporter and asks the sub
 * component's track coordinator to show the lite fragment for the fragment's current track. The
 * URI is only null-checked; what is shown is decided by the current track.
 */
package com.yandex.passport.lite.ui.account;

import android.net.Uri;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.theme.ValueObserver;

import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkReceivedObserver<T>
implements ValueObserver<Uri> {
    public final MessageSentFragment fragment;

    public MagicLinkReceivedObserver(MessageSentFragment messageSentFragment) {
        this.fragment = messageSentFragment;
    }

    @Override
    public final void onChanged(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "it");
        MessageSentFragment.access$getReporter(this.fragment).reportEvent(DomikEvent.magicLinkReceived);
        DomikRouter domikRouter = ((PassportComponent.SubComponent) this.fragment.getComponent()).getTrackCoordinator();
        LiteTrack liteTrack = MessageSentFragment.access$getTrack$p(this.fragment);
        // Throws if the fragment has no track, before the router is called.
        Intrinsics.checkNotNullExpressionValue(liteTrack, "currentTrack");
        domikRouter.showLiteFragment(liteTrack);
    }
}
