/*
 * Builds a CarouselViewModel on demand from the dependency component and the login properties of
 * the fragment's current track. The component must be a PassportComponent, since each dependency
 * is read after that cast; getCredentialsProvider supplies the first constructor argument.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;

import java.util.concurrent.Callable;

public final class CarouselViewModelCallable<V> implements Callable<CarouselViewModel> {
    public final Component component;
    public final CarouselFragment fragment;

    @Override
    public final CarouselViewModel call() {
        // The track is read when call runs, not when this callable is made, so the view model gets
        // the track that is current at that moment.
        return new CarouselViewModel(((PassportComponent)component).getCredentialsProvider(), CarouselFragment.getCurrentTrack(fragment).getLoginProperties(), ((PassportComponent)component).getAccountsRetriever(), ((PassportComponent)component).getAccountRemover(), ((PassportComponent)component).getClientTokenGettingInteractor(), ((PassportComponent)component).getEventReporter());
    }

    public CarouselViewModelCallable(CarouselFragment fragment, Component component) {
        super();
        this.fragment = fragment;
        this.component = component;
    }
}
