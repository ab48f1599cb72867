/*
 * Built by AddFlightTask.getArgument from the key to delete and the flight to insert.
 */
package app.data.tasks;

import ru.yandex.mobile.avia.persistence.Flight;

public final class AddFlightParams {

    public AddFlightParams(
            String keyToDelete,
            Flight modelToInsert
    ) {
    }

}
