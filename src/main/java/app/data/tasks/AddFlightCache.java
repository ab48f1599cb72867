/*
 * Result holder for AddFlightTask: AddFlightParams in, the inserted flight's String key out.
 */
package app.data.tasks;

import app.task.TaskResult;

public class AddFlightCache extends TaskResult<AddFlightParams, String> {

    public AddFlightCache(
            boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
