/*
 * Forwards each account emitted on a handler's result event to the fragment's static
 * deliverAccount; the observer holds nothing but the fragment.
 */
package com.yandex.passport.internal.ui.login;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.theme.ValueObserver;

public final class AuthResultObserver<T> implements ValueObserver<MasterAccount> {

    public final SocialFragment host;

    public AuthResultObserver(SocialFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(MasterAccount masterAccount) {
        SocialFragment.deliverAccount(host, masterAccount);
    }
}
