/*
 * Uploads a list of flights and emits the list the server returns, after inserting or replacing
 * those flights in the local table; the emitted list comes from the response, not from models.
 */
package app.data.tasks;

import java.util.List;

import app.util.DateTextBinder;
import app.task.Task;
import app.util.AppUtils;
import app.api.SessionManager;
import ru.yandex.mobile.avia.persistence.Flight;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class AddFlightsTask extends Task {
    @Override
    public Object getArgument() {
        return models;
    }

    public final List<Flight> models;

    public AddFlightsTask(List<? extends Flight> models, FlightListCache result) {
        super(result);
        // Both checks throw before any field is set.
        Intrinsics.checkParameterIsNotNull(models, "models");
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.models = (List<Flight>) models;
    }

    @Override
    public Observable<List<Flight>> createObservable() {
        List<Flight> flights = this.models;
        Intrinsics.checkParameterIsNotNull(flights, "models");

        final Observable result = SessionManager.INSTANCE
                .addFlights(flights)
                .map(FlightsFromAddResponseMapper.INSTANCE)
                .doOnNext(FlightListInsertAction.INSTANCE);
        return DateTextBinder.i(AppUtils.x0(result, "AddFlights"),
                "HttpManager.addFlights(m\u2026Schedulers.computation())");
    }

}
