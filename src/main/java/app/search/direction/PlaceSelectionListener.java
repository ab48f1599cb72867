/*
 * Receives a selected place suggestion together with the point of the trip it is for.
 */
package app.search.direction;

import ru.yandex.mobile.avia.kotlin.models.PointOfTrip;
import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;

public interface PlaceSelectionListener {
    void onPlaceSelected(ServerPlaceSuggest selected, PointOfTrip pointType);
}
