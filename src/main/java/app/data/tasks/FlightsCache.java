/*
 * Result holder for RefreshFlightsTask: no input, given as Unit, and the full flight list out.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;

import app.task.TaskResult;

import kotlin.Unit;

public class FlightsCache extends TaskResult<Unit, List<? extends Flight>> {

    public FlightsCache(boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
