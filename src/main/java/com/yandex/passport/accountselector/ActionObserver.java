/*
 * Passes every EventError it observes straight to CarouselFragment.onAuthError for the fragment it
 * was built with, with no filtering of its own.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.theme.ValueObserver;

public final class ActionObserver<T> implements ValueObserver<EventError> {
    public final CarouselFragment fragment;

    @Override
    public final void onChanged(EventError it) {
        CarouselFragment.onAuthError(this.fragment, it);
    }

    public ActionObserver(CarouselFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
