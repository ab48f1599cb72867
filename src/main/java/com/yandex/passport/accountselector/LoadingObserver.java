/*
 * Shows or hides progress in the fragment as the observed loading flag changes.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.theme.ValueObserver;

public final class LoadingObserver<T> implements ValueObserver<Boolean> {
    public final CarouselFragment fragment;

    public final void onLoadingChanged(boolean isLoading) {
        CarouselFragment.onProgressChanged(this.fragment, isLoading);
    }

    @Override
    public void onChanged(Boolean isLoading) {
        // Unboxes the flag, so a null value throws NullPointerException here.
        this.onLoadingChanged(isLoading);
    }

    public LoadingObserver(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
