package app.data.tasks;

import app.api.SessionManager;
import app.common.ErrorHandlers;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTextBinder;

import kotlin.Unit;

public final class DictionaryInitTask extends Task<Unit, Unit> {

    public DictionaryInitTask(UnitTaskResult result) {
        super(result);
    }

    @Override
    public Unit getArgument() {
        return Unit.INSTANCE;
    }

    /**
     * Combines the dictionary migration with a session request. Each branch gets its own handler
     * from ErrorHandlers, and every value either branch emits goes through ToUnitMapper.
     */
    @Override
    public w.g<Unit> createObservable() {
        w.g dictionaryObservable = DateTextBinder.onComputation(AppUtils.withTag(AppUtils.toObservable(DictionaryMigration.INSTANCE), "InitDictionaryTask"),
                "toObservable {\n         \u2026Schedulers.computation())");
        ErrorHandlers dictionaryErrorHandler = ErrorHandlers.dictionaryErrorHandler;
        w.u.a.i0 dictionaryResume = new w.u.a.i0<>(new w.u.a.g0(dictionaryErrorHandler));
        w.g dictionaryStream = w.g.v(new w.u.a.m_2<>(dictionaryObservable.b_3, dictionaryResume));
        // ResultToUnitMapper drops the session value itself.
        w.g sessionObservable = DateTextBinder.onComputation(SessionManager.INSTANCE.getSession(null, null, null),
                "HttpManager\n            \u2026Schedulers.computation())").k(ResultToUnitMapper.INSTANCE);
        ErrorHandlers sessionErrorHandler = ErrorHandlers.sessionErrorHandler;
        w.u.a.i0 sessionResume = new w.u.a.i0<>(new w.u.a.g0(sessionErrorHandler));
        w.g merged = w.g.o(w.g.m(new w.g[]{dictionaryStream, w.g.v(new w.u.a.m_2<>(sessionObservable.b_3, sessionResume))})).k(ToUnitMapper.INSTANCE);
        return merged;
    }
}
