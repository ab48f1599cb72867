/*
 * Serializable flight record holding a flight number and its departure TimeInfo.
 */
package ru.yandex.mobile.avia.kotlin.models.search

import java.io.Serializable

data class FlightInfo (
        var departure: TimeInfo,
        var number: String
) : Serializable {
}
