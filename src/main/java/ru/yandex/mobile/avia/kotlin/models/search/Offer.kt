/*
 * Serializable offer of forward flights and, when not null, backward flights.
 */
package ru.yandex.mobile.avia.kotlin.models.search

import java.io.Serializable

data class Offer(
        var forward: List<FlightInfo>,
        var backward: List<FlightInfo>?
) : Serializable {
}
