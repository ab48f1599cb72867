/*
 * Sends each observed account to the track coordinator's handleMasterAccount, reached through the
 * fragment's component cast to SubComponent. The three flags are always passed as false, true,
 * true.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.theme.ValueObserver;

public final class MasterAccountObserver<T> implements ValueObserver<MasterAccount> {
    public final CarouselFragment fragment;

    @Override
    public final void onChanged(MasterAccount it) {
        ((SubComponent)fragment.getComponent()).getTrackCoordinator().handleMasterAccount(it, false, true, true);
    }

    public MasterAccountObserver(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
