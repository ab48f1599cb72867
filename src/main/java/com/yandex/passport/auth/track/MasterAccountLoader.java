/*
 * Callable that signs in with a stored Cookie through the owner's LoginHelper and returns the
 * resulting MasterAccount. Network, JSON and auth-state exceptions are not caught here; they pass
 * to whoever runs call.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.network.exception.AuthStateException;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class MasterAccountLoader<V> implements Callable<MasterAccount> {
    public final CookieAuthViewModel owner;
    public final Cookie credentials;

    @Override
    public final MasterAccount call() throws ErrorException,
            AuthStateException, AuthorizationRequiredException, IOException, JSONException {
        // Owner fields are read when call runs, not at construction, so the owner's current
        // analyticsFromValue is the one passed.
        return owner.loginHelper.authorizeByCookie(credentials, owner.analyticsFromValue);
    }

    public MasterAccountLoader(CookieAuthViewModel cookieAuthViewModel, Cookie cookie) {
        this.owner = cookieAuthViewModel;
        this.credentials = cookie;
    }
}
