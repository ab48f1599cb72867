package com.yandex.passport.accountselector;

import com.yandex.passport.di.component.SubComponent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.theme.ValueObserver;

/**
 * Forwards each login result to the track coordinator of the fragment's component, which must be a
 * SubComponent or the cast fails.
 */
public final class LoginResultObserver<T> implements ValueObserver<DomikResult> {
    public final AccountListFragment fragment;

    @Override
    public final void onChanged(DomikResult it) {
        ((SubComponent)fragment.getComponent()).getTrackCoordinator().handleResult(it);
    }

    public LoginResultObserver(AccountListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
