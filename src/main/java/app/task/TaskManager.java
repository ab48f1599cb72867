/*
 * Runs tasks and reports each outcome on the EventBus. run() builds the task's observable, copies
 * the argument into the result and moves delivery to the Android main thread. It keeps the latest
 * value as the output and posts the result on completion or error, as a sticky event when the
 * result asks for it. Running subscriptions are tracked by result class, and isInProgress answers
 * by that class.
 */
package app.task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public final class TaskManager {

    public static final TaskManager instance = new TaskManager();
    /**
     * Keyed by result class rather than by task. A second task with the same result class
     * overwrites the first entry, and whichever task finishes first removes the key for both.
     */
    public static final Map<Class<? extends TaskResult<?, ?>>, Subscription> inProgressTasks = Collections.synchronizedMap(new HashMap<Class<? extends TaskResult<?, ?>>, Subscription>());

    public static final void postResult(TaskManager taskManager, TaskResult<?, ?> result) {
        // Locks the shared manager so that posts from concurrent tasks do not interleave.
        synchronized (taskManager) {
            if (result.sticky) {
                // postSticky keeps the result in the bus's sticky map before posting it
                EventBus.getDefault().postSticky(result);
            } else {
                EventBus.getDefault().post(result);
            }
        }
    }

    public static final <A, D> void run(final Task<A, D> task) {
        Observable<D> wg = task.createObservable();
        // Set after createObservable() but before subscribing, so the input is in place by the
        // time the result is posted.
        task.result.input = task.getArgument();
        Observable<D> observed = wg.observeOn(AndroidSchedulers.mainThread());

        // Forget the task once it is unsubscribed
        Action0 removeOnUnsubscribe = new Action0() {
            @Override
            public void call() {
                inProgressTasks.remove(task.result.getClass());
            }
        };
        Observable doOnUnsubscribe = observed.doOnUnsubscribe(removeOnUnsubscribe);
        // Cleanup runs on unsubscribe, on terminate and on error, so the entry goes however the
        // task ends; removing an absent key has no effect.
        Observable withUnsubscribeCleanup = doOnUnsubscribe.doOnTerminate(new Action0() {
            @Override
            public void call() {
                inProgressTasks.remove(task.result.getClass());
            }
        });

        Action1 removeOnError = new Action1() {
            @Override
            public void call(Object throwable) {
                inProgressTasks.remove(task.result.getClass());
            }
        };
        Observable withErrorCleanup = withUnsubscribeCleanup.doOnError(removeOnError);

        Action1<D> onNext = new Action1<D>() {
            @Override
            public final void call(D result) {
                // Each emission overwrites the output, so only the last value is posted; a task
                // that emits nothing posts a null output.
                task.result.output = result;
            }
        };
        Action1 onError = new Action1() {
            @Override
            public void call(Object error) {
                Throwable throwable = (Throwable) error;
                task.result.throwable = throwable;
                postResult(instance, task.result);
            }
        };
        Action0 onCompleted = new Action0() {
            @Override
            public final void call() {
                postResult(instance, task.result);
            }
        };
        Subscription subscription = withErrorCleanup.subscribe(onNext, onError, onCompleted);
        Map tasks = inProgressTasks;
        tasks.put(task.result.getClass(), subscription);
    }

    public static boolean isInProgress(Class<?> result) {
        return inProgressTasks.containsKey(result);
    }

}
