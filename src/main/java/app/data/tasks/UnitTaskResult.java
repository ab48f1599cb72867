package app.data.tasks;

import app.task.TaskResult;

import kotlin.Unit;

/**
 * Result type whose input and output are both Unit.
 */
public class UnitTaskResult extends TaskResult<Unit, Unit> {
    /**
     * @param sticky if true, the result is also kept as a sticky event when posted
     */
    public UnitTaskResult(boolean sticky) {
        super(sticky, null, null, null, 14);
    }
}
