/*
 * Wraps one CookieAuthViewModel over AuthTrack and wires into it the inherited error mapper, an
 * AuthSuccessHandler and an EventErrorHandler, both pointing back at this view model. A success
 * sets authCompleted, and errors go to the inherited error live data.
 */
package com.yandex.passport.domik.viewmodel;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.auth.track.CookieAuthViewModel;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class DomikViewModel extends BaseDomikViewModel {

    public final CookieAuthViewModel<AuthTrack> tracks;

    public DomikViewModel(LoginHelper loginHelper, EventReporter eventReporter,
            DomikRouter domikRouter, DomikStatefulReporter statefulReporter) {
        // Both handlers receive this partly built view model. That works because they touch it
        // only when invoked, and Java has already run the authCompleted field initializer before
        // this body. The tracks object goes through the inherited addCanceller, and what that
        // returns is kept.
        CarouselCallbacks carouselCallbacks = this.errorMapper;
        // mask 16 leaves the fifth argument at its default value
        this.tracks = addCanceller(new CookieAuthViewModel(loginHelper, carouselCallbacks, new AuthSuccessHandler(this, statefulReporter, domikRouter), new EventErrorHandler(this, eventReporter), null, 16, null));
    }

    public final CookieAuthViewModel<AuthTrack> getTracks() {
        return this.tracks;
    }

    /**
     * Whether a sign-in by the browser's session has finished.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> authCompleted = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Boolean> getAuthCompleted() {
        return authCompleted;
    }

    public final com.yandex.passport.theme.SingleEventLiveData<com.yandex.passport.internal.ui.EventError> getErrorEvents() {
        return getErrorLiveData();
    }
}
