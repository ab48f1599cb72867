/*
 * Fetches one flight by key, keeps the selected flight if it is not null, and runs
 * FlightCallbacks.SAVE and then POST_UPDATED on it.
 */
package app.data.tasks;

import app.api.FirstFlightSelector;
import app.api.FlightFetcher;
import app.api.SessionManager;
import app.task.Task;
import app.util.AppUtils;
import callbacks.FlightCallbacks;
import ru.yandex.mobile.avia.persistence.Flight;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class RefreshFlightTask extends Task {

    @Override
    public Object getArgument() {
        return this.key;
    }

    public final String key;

    public RefreshFlightTask(String key, FlightCache result) {
        super(result);
        this.key = key;
    }

    @Override
    public Observable<Flight> createObservable() {
        // SAVE is applied before subscribeOn and POST_UPDATED after it; when the selector yields
        // null, the filter drops it and neither callback runs.
        return AppUtils.x0(SessionManager.INSTANCE.requestWithSession(new FlightFetcher(this.key))
                        .map(FirstFlightSelector.INSTANCE)
                        .filter(FlightNonNullFilter.INSTANCE)
                        .doOnNext(FlightCallbacks.SAVE), "RefreshFlightTask")
                .subscribeOn(Schedulers.computation())
                .doOnNext(FlightCallbacks.POST_UPDATED);
    }
}
