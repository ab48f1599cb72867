package app.task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import w.g;
import w.q_2;

/**
 * Tracks running tasks by result class. A later run with the same result class replaces the
 * earlier registered subscription.
 */
public final class TaskManager {

    public static final TaskManager instance = new TaskManager();
    public static final Map<Class<? extends TaskResult<?, ?>>, q_2> inProgressTasks = Collections.synchronizedMap(new HashMap<Class<? extends TaskResult<?, ?>>, q_2>());

    /**
     * Posting is serialized on the manager. Sticky results are keyed by class, so a newer result
     * of the same class replaces the older one.
     */
    public static final void postResult(TaskManager taskManager, TaskResult<?, ?> result) {
        synchronized (taskManager) {
            if (result.sticky) {
                // Keep the result in the bus's sticky map before posting it
                u.a.a.c eventBus = u.a.a.c.b();
                synchronized (eventBus.f) {
                    eventBus.f.put(result.getClass(), result);
                }
                eventBus.f(result);
            } else {
                u.a.a.c.b().f(result);
            }
        }
    }

    /**
     * Input is recorded before subscribing. The registry entry is dropped on unsubscribe or on
     * error. The result is posted once: on error with throwable set, or on completion.
     */
    public static final <A, D> void run(final Task<A, D> task) {
        g<D> wg = task.createObservable();
        task.result.input = task.getArgument();
        g<D> observed = wg.p(w.r.c.a_2.a());

        // Forget the task once it is unsubscribed
        w.t.a_2 removeOnUnsubscribe = new w.t.a_2() {
            @Override
            public void call() {
                inProgressTasks.remove(task.result.getClass());
            }
        };
        w.u.a.z doOnUnsubscribe = new w.u.a.z<>(removeOnUnsubscribe);
        g withUnsubscribeCleanup = g.v(new w.u.a.m_2<>(observed.b_3, doOnUnsubscribe)).e(new w.t.a_2() {
            @Override
            public void call() {
                inProgressTasks.remove(task.result.getClass());
            }
        });

        w.t.b removeOnError = new w.t.b() {
            @Override
            public void d(Object throwable) {
                inProgressTasks.remove(task.result.getClass());
            }
        };
        w.t.c.a_2 noAction = w.t.c.a;
        w.u.e.a_2 errorObserver = new w.u.e.a_2<>(noAction, removeOnError, noAction);
        g withErrorCleanup = g.v(new w.u.a.i<>(withUnsubscribeCleanup, errorObserver));

        w.t.b<D> onNext = new w.t.b<D>() {
            @Override
            public final void d(D result) {
                // Each emitted value overwrites the last, so only the final one is kept.
                task.result.output = result;
            }
        };
        w.t.b onError = new w.t.b() {
            @Override
            public void d(Object error) {
                Throwable throwable = (Throwable) error;
                task.result.throwable = throwable;
                postResult(instance, task.result);
            }
        };
        w.t.a_2 onCompleted = new w.t.a_2() {
            @Override
            public final void call() {
                postResult(instance, task.result);
            }
        };
        q_2 subscription = withErrorCleanup.q(new w.u.e.b<>(onNext, onError, onCompleted));
        Map tasks = inProgressTasks;
        tasks.put(task.result.getClass(), subscription);
    }

    /**
     * True while a task with this result class is registered.
     */
    public final boolean isInProgress(Class<?> result) {
        return inProgressTasks.containsKey(result);
    }

}
