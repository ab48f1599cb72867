/*
 * Contract through which a presenter drives a flights list, with errors reported per flight number
 * or for the whole load, and distinct loading and refreshing flags.
 */
package app.ui.view;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;

public interface FlightsView extends BaseView {

    void showFlightError(String flightNumber, Throwable error);

    void showFlights(List<? extends Flight> flights);

    void setLoading(boolean loading);
    void setRefreshing(boolean refreshing);

    void showMessage(String message);

    void showError(Throwable exception);
}
