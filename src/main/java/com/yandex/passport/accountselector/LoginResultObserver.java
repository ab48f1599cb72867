/*
 * Hands every observed login result to the track coordinator of the fragment's component. The
 * component must be a SubComponent for the cast to pass, and nothing is filtered or changed here.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.theme.ValueObserver;

public final class LoginResultObserver<T> implements ValueObserver<DomikResult> {
    public final CarouselFragment fragment;

    @Override
    public final void onChanged(DomikResult it) {
        ((SubComponent)fragment.getComponent()).getTrackCoordinator().handleResult(it);
    }

    public LoginResultObserver(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
