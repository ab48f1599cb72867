/*
 * Adapts a one-argument Kotlin function into the auth screen's error sink: each EventError it
 * receives is posted to the view model's error LiveData for the UI, then reported through the
 * EventReporter.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.EventError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class AuthErrorHandler extends Lambda<Unit> implements Function1<EventError, Unit> {
    public final EventReporter $eventReporter;
    public final AuthViewModel viewModel;

    public AuthErrorHandler(AuthViewModel authViewModel, EventReporter eventReporter) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument, matching
        // Function1.
        super(1);
        this.viewModel = authViewModel;
        this.$eventReporter = eventReporter;
    }

    public final void onEventError(@NotNull EventError eventError) {
        Intrinsics.checkNotNullParameter(eventError, "eventError");
        // postValue may be called from any thread, and observers receive the error later on the
        // main thread; the report below does not wait for that delivery.
        viewModel.getEventErrorLiveData().postValue(eventError);
        $eventReporter.reportError(eventError);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(EventError eventError) {
        onEventError(eventError);
        return Unit.INSTANCE;
    }
}
