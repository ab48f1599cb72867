package app.data.tasks;

import app.task.TaskResult;

/**
 * Result type with String input and output; its class is the TaskManager tracking key.
 */
public class StringTaskResult extends TaskResult<String, String> {
    /**
     * @param sticky if true, the result is also kept as a sticky event when posted
     */
    public StringTaskResult(boolean sticky) {
        super(sticky, null, null, null, 14);
    }
}
