/*
 * Uploads one flight and emits the key of the first flight the server returns, after storing the
 * returned flights locally. The response list is unpacked, written with insert-or-replace, dropped
 * if empty, and reduced to its first key. StaleFlightKeyRemover then deletes keyToDelete when it
 * names another flight.
 */
package app.data.tasks;

import java.util.List;

import app.api.SessionManager;
import app.util.DateTextBinder;
import app.task.Task;
import app.util.AppUtils;
import ru.yandex.mobile.avia.persistence.Flight;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class AddFlightTask extends Task {
    @Override
    public Object getArgument() {
        return new AddFlightParams(keyToDelete, flightToInsert);
    }

    /**
     * May be null, in which case no flight is deleted.
     */
    public final String keyToDelete;
    public final Flight flightToInsert;
    public static final AddFlightTaskCompanion companion = new AddFlightTaskCompanion();

    public AddFlightTask(
            String keyToDelete,
            Flight modelToInsert,
            AddFlightCache result
    ) {
        super(result);
        this.keyToDelete = keyToDelete;
        this.flightToInsert = modelToInsert;
    }

    @Override
    public Observable<String> createObservable() {
        Flight flight = this.flightToInsert;
        // A null flight throws here, before any request is built.
        Intrinsics.checkParameterIsNotNull(flight, "modelToInsert");
        List flights = AppUtils.w0(flight);
        Observable result = SessionManager.INSTANCE
                .addFlights(flights)
                .map(FlightsFromResponseMapper.INSTANCE)
                .doOnNext(FlightsInsertAction.INSTANCE)
                .filter(NonEmptyListFilter.INSTANCE)
                .map(FirstFlightKeyMapper.INSTANCE)
                .flatMap(new StaleFlightKeyRemover<>(this.keyToDelete));

        // FlightAddedPoster fires on completion, even when an empty list produced no key, but not
        // on error.
        return DateTextBinder.i(AppUtils.x0(result, "AddFlightTask").doOnCompleted(FlightAddedPoster.INSTANCE), "add(modelToInsert)\n     \u2026Schedulers.computation())");
    }

    public static final class AddFlightTaskCompanion {
    }
}
