/*
 * Deletes a saved flight by its key and exposes the work as the task's observable. It first asks
 * the server through the shared session, then removes the local database row. The key passed to
 * the constructor is both the task's argument and the input to both deletions.
 */
package app.data.tasks;

import app.api.DeleteFlightAction;
import app.api.SessionManager;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTextBinder;
import app.util.async.DeleteByKeyCall;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.persistence.FlightDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import rx.Observable;

public final class DeleteFlightTask extends Task {
    public final String key;

    /**
     * A null key or result is rejected here, before the task exists.
     */
    public DeleteFlightTask(String key, StringTaskResult result) {
        super(result);
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.key = key;
    }

    @Override
    public Object getArgument() {
        return this.key;
    }

    @Override
    public Observable<String> createObservable() {
        String key = this.key;
        Intrinsics.checkParameterIsNotNull(key, "key");
        SessionManager sessionManager = SessionManager.INSTANCE;
        Intrinsics.checkParameterIsNotNull(key, "key");
        Observable requestWithSession = sessionManager.requestWithSession(new DeleteFlightAction(key));
        FlightDao flightDao = DbHelper.getFlightDao();
        Intrinsics.checkExpressionValueIsNotNull(flightDao, "DbHelper.getFlightDao()");
        Intrinsics.checkParameterIsNotNull(flightDao, "$this$deleteByKeyRx");
        // Concat subscribes to the local delete only after the server request completes. A server
        // error therefore ends the stream and leaves the local row in place.
        Observable concatenated = Observable.concat(requestWithSession, AppUtils.s1(new DeleteByKeyCall(flightDao, key)));
        Intrinsics.checkExpressionValueIsNotNull(concatenated, "Observable.concat(\n     \u2026Dao().deleteByKeyRx(key))");
        return DateTextBinder.i(AppUtils.x0(concatenated, "DeleteFlightTask"), "Observable.concat(\n     …Schedulers.computation())");
    }
}
