/*
 * Builds the identifier screen only when call() runs. At that moment it reads
 * router.loginProperties, turns the properties into a fresh AuthTrack and enters their login hint
 * as the login, so changes to those properties before the call are seen.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.IdentifierFragment;

import java.util.concurrent.Callable;

/**
 * Makes the identifier screen of the router's properties, with their login hint entered.
 */
public final class IdentifierFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter router;

    public IdentifierFragmentCallable(DomikRouter router) {
        this.router = router;
    }

    @Override
    public final Fragment call() {
        return IdentifierFragment.newInstance(AuthTrack.Companion.fromLoginProperties(router.loginProperties)
                .withLogin(router.loginProperties.getLoginHint()), null);
    }
}
