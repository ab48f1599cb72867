/*
 * Base for a unit of work: it supplies the argument it runs with and the observable that produces
 * its output, and carries the TaskResult posted when it ends.
 */
package app.task;

import rx.Observable;

public abstract class Task<A, D> {

    public final TaskResult<A, D> result;

    public Task(TaskResult<A, D> result) {
        this.result = result;
    }

    public abstract A getArgument();

    public abstract Observable<D> createObservable();

}
