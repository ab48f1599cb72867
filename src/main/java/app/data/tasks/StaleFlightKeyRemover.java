/*
 * Emits the key of a just-inserted flight, first removing a different flight under keyToDelete
 * when one is given. AddFlightTask applies it in flatMap after its local inserts.
 */
package app.data.tasks;

import app.api.DeleteFlightAction;
import app.api.SessionManager;
import app.util.AppUtils;
import app.util.async.DeleteByKeyCall;
import ru.yandex.mobile.avia.persistence.FlightDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

public final class StaleFlightKeyRemover<T, R> implements Func1 {
    @Override
    public Object call(Object o) {
        String inserted = (String) o;
        // A null key throws here.
        Intrinsics.checkExpressionValueIsNotNull(inserted, "insertedKey");
        // With no key to delete, or one equal to the inserted key, nothing is deleted, so the
        // flight just stored is never passed to the deletions.
        if (this.keyToDelete == null || Intrinsics.areEqual(inserted, this.keyToDelete)) {
            ScalarSynchronousObservable just = ScalarSynchronousObservable.create(inserted);
            Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(insertedKey)");
            return just;
        }

        // Delete the replaced flight on the server and locally, then emit the inserted key
        SessionManager sessionManager = SessionManager.INSTANCE;
        FlightDao flightDao = DbHelper.getFlightDao();
        Intrinsics.checkExpressionValueIsNotNull(flightDao, "DbHelper.getFlightDao()");
        // concat runs the local deletion only after the server deletion completes; a server error
        // skips it and no key is emitted.
        return Observable.concat(
                sessionManager.requestWithSession(new DeleteFlightAction(this.keyToDelete)),
                AppUtils.s1(
                        new DeleteByKeyCall(flightDao, keyToDelete)
                )
        ).flatMap(new JustKeyMapper<>(inserted));
    }

    public final String keyToDelete;

    public StaleFlightKeyRemover(String keyToDelete) {
        this.keyToDelete = keyToDelete;
    }
}
