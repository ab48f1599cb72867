/*
 * Handles errors from the CookieAuthViewModel that DomikViewModel builds. Each EventError is first
 * posted to the view model's error events for the screens, then reported to the EventReporter.
 */
package com.yandex.passport.domik.viewmodel;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.EventError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventErrorHandler extends Lambda implements Function1 {
    public final DomikViewModel viewModel;
    public final EventReporter eventReporter;

    @Override
    public Object invoke(Object obj) {
        // A non-EventError argument fails here with ClassCastException before anything is posted.
        handleError((EventError) obj);
        return Unit.INSTANCE;
    }

    public EventErrorHandler(DomikViewModel domikViewModel, EventReporter eventReporter) {
        super(1);
        this.viewModel = domikViewModel;
        this.eventReporter = eventReporter;
    }

    public final void handleError(EventError eventError) {
        this.viewModel.getErrorEvents().postValue(eventError);
        this.eventReporter.reportError(eventError);
    }
}
