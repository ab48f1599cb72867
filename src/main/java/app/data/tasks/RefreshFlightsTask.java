/*
 * Fetches all flights, picks the list out of the response with FlightsSelector, and replaces the
 * local flights table with it before emitting.
 */
package app.data.tasks;

import java.util.List;

import app.api.FlightsFetcher;
import app.api.FlightsSelector;
import app.api.SessionManager;
import app.util.DateTextBinder;
import app.task.Task;
import app.util.AppUtils;
import ru.yandex.mobile.avia.persistence.Flight;

import kotlin.Unit;
import rx.Observable;

public final class RefreshFlightsTask extends Task {

    @Override
    public Object getArgument() {
        // No input is needed; Unit matches FlightsCache's argument type.
        return Unit.INSTANCE;
    }


    public RefreshFlightsTask(FlightsCache result) {
        super(result);
    }

    @Override
    public Observable<List<Flight>> createObservable() {
        // A failed fetch leaves the stored flights untouched, since the replace only runs on an
        // emitted list.
        return DateTextBinder.i(AppUtils.x0(SessionManager.INSTANCE
                .requestWithSession(FlightsFetcher.INSTANCE)
                .map(FlightsSelector.INSTANCE)
                .doOnNext(FlightsReplaceAction.INSTANCE), "RefreshFlights"),
                "HttpManager.getFlights()\u2026Schedulers.computation())");
    }
}
