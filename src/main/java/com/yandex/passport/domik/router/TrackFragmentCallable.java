/*
 * Defers building the social login screen for a given social configuration and account. At call
 * time it builds an AuthTrack from the router's login properties and decides whether to request a
 * phone number.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.ui.login.SocialFragment;

import java.util.concurrent.Callable;

public final class TrackFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter component;
    public final boolean isPhoneRequired;
    public final SocialConfiguration track;
    public final MasterAccount uid;

    public TrackFragmentCallable(DomikRouter domikRouter, SocialConfiguration socialConfiguration, boolean z, MasterAccount masterAccount) {
        this.component = domikRouter;
        this.track = socialConfiguration;
        this.isPhoneRequired = z;
        this.uid = masterAccount;
    }

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        SocialFragment.Factory factory = SocialFragment.Companion;
        AuthTrack fromLoginProperties = AuthTrack.Companion.fromLoginProperties(this.component.loginProperties);
        SocialConfiguration socialConfiguration = this.track;
        // A phone is requested only when the caller asked for one and the router's experiments
        // schema reports this social configuration as available. For example, with isPhoneRequired
        // true but an unavailable configuration, the factory receives false.
        return factory.create(fromLoginProperties, socialConfiguration, this.isPhoneRequired && this.component.experimentsSchema.isSocialAvailable(socialConfiguration), this.uid);
    }
}
