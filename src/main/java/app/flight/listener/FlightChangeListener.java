/*
 * Callback for a flight being selected or its data changing.
 */
package app.flight.listener;

import ru.yandex.mobile.avia.persistence.Flight;

public interface FlightChangeListener {

    void onFlightSelected(Flight flight);

    void onFlightChanged(Flight flight);
}
