/*
 * Defers building the identifier screen prefilled with the given user's login and password. It
 * starts from an AuthTrack built from the router's login properties.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.ui.domik.IdentifierFragment;

import java.util.concurrent.Callable;

public final class LoginFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter component;
    public final UserCredentials credentials;

    public LoginFragmentCallable(DomikRouter domikRouter, UserCredentials userCredentials) {
        this.component = domikRouter;
        this.credentials = userCredentials;
    }

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        // Mask 2 on withLogin$default marks the boolean argument as defaulted, in the same pattern
        // as createBrowserIntent$default, so the literal false is replaced by withLogin's own
        // default.
        return IdentifierFragment.newInstance(AuthTrack.withLogin$default(AuthTrack.Companion.fromLoginProperties(this.component.loginProperties), this.credentials.getLogin(), false, 2, null).withPassword(this.credentials.getPassword()), null);
    }
}
