/*
 * Runs the dictionary import and a session request side by side, emits nothing, and completes once
 * both branches are done. Each branch has its own onErrorReturn handler, so a failure in one does
 * not stop the other or reach the task's error path. ToUnitMapper then drops whatever the handlers
 * return.
 */
package app.data.tasks;

import app.api.SessionManager;
import app.common.ErrorHandlers;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTextBinder;

import kotlin.Unit;

import rx.Observable;

public final class DictionaryInitTask extends Task<Unit, Unit> {

    public DictionaryInitTask(UnitTaskResult result) {
        super(result);
    }

    @Override
    public Unit getArgument() {
        return Unit.INSTANCE;
    }

    @Override
    public Observable<Unit> createObservable() {
        Observable dictionaryObservable = DateTextBinder.onComputation(AppUtils.withTag(AppUtils.toObservable(DictionaryMigration.INSTANCE), "InitDictionaryTask"),
                "toObservable {\n         \u2026Schedulers.computation())");
        ErrorHandlers dictionaryErrorHandler = ErrorHandlers.dictionaryErrorHandler;
        Observable dictionaryStream = dictionaryObservable.onErrorReturn(dictionaryErrorHandler);
        // Flat-mapping to an empty observable keeps only the session request's completion, not its
        // value.
        Observable sessionObservable = DateTextBinder.onComputation(SessionManager.INSTANCE.getSession(null, null, null),
                "HttpManager\n            \u2026Schedulers.computation())").flatMap(ResultToUnitMapper.INSTANCE);
        ErrorHandlers sessionErrorHandler = ErrorHandlers.sessionErrorHandler;
        Observable merged = Observable.merge(dictionaryStream, sessionObservable.onErrorReturn(sessionErrorHandler)).flatMap(ToUnitMapper.INSTANCE);
        return merged;
    }
}
