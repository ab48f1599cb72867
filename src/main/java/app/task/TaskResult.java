package app.task;

/**
 * Carries a task's input, output and error, and is posted as an event when the task ends.
 */
public class TaskResult<A, D> {
    public final boolean sticky;
    public A input;
    public D output;
    public Throwable throwable;

    /**
     * Input, output and error always start empty; the extra arguments are ignored.
     */
    public TaskResult(boolean sticky, Object input, Object output, Throwable throwable, int defaultsMask) {
        this.sticky = sticky;
        this.input = null;
        this.output = null;
        this.throwable = null;
    }

    /**
     * Only the error path sets throwable.
     */
    public final boolean hasError() {
        return throwable != null;
    }

    public final Throwable getError() {
        return throwable;
    }

    /**
     * The key a task was run for is its input.
     */
    public final A getKey() {
        return input;
    }
}
