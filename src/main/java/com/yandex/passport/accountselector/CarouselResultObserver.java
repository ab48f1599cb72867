/*
 * Sends each observed login result into the fragment's view model through onLoginResult. On
 * CarouselViewModel, that method posts the result again on the view model's own login result
 * LiveData.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.theme.ValueObserver;

public final class CarouselResultObserver<T> implements ValueObserver<DomikResult> {
    public final CarouselFragment fragment;

    @Override
    public final void onChanged(DomikResult it) {
        CarouselFragment.getViewModel(this.fragment).onLoginResult(it);
    }

    public CarouselResultObserver(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
