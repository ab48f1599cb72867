/*
 * Callback receiving a flight that was inserted or deleted.
 */
package app.flight.listener;

import ru.yandex.mobile.avia.persistence.Flight;

public interface FlightInsertListener {

    void onFlightInserted(Flight flight);

    void onFlightDeleted(Flight flight);
}
