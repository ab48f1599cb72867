/*
 * Result holder whose argument and result are both Unit.
 */
package app.data.tasks;

import app.task.TaskResult;

import kotlin.Unit;

public class UnitCache extends TaskResult<Unit, Unit> {
    public UnitCache(boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
