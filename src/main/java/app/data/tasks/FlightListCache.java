/*
 * Result holder for AddFlightsTask: the flights to upload in, the flights from the server response
 * out.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;

import app.task.TaskResult;

public class FlightListCache extends TaskResult<List<? extends Flight>, List<? extends Flight>> {

    public FlightListCache(boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
