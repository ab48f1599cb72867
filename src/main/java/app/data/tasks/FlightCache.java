/*
 * Result holder for RefreshFlightTask: the flight's String key in, one Flight out.
 */
package app.data.tasks;

import ru.yandex.mobile.avia.persistence.Flight;

import app.task.TaskResult;

public class FlightCache extends TaskResult<String, Flight> {

    public FlightCache(
            boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
