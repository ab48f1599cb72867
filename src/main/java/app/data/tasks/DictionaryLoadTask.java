/*
 * Runs only the dictionary import from DictionaryMigration, with no session request and no error
 * handler, so any error it throws reaches the task's error path.
 */
package app.data.tasks;

import app.task.Task;
import app.util.AppUtils;
import app.util.DateTextBinder;

import kotlin.Unit;

public final class DictionaryLoadTask extends Task<Unit, Unit> {

    public DictionaryLoadTask(UnitCache result) {
        super(result);
    }

    @Override
    public rx.Observable<Unit> createObservable() {
        return DateTextBinder.onComputation(AppUtils.withTag(AppUtils.toObservable(DictionaryMigration.INSTANCE), "InitDictionaryTask"),
                "toObservable {\n         \u2026Schedulers.computation())");
    }

    @Override
    public Unit getArgument() {
        return Unit.INSTANCE;
    }

}
