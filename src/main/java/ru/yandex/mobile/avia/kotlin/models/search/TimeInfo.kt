/*
 * Serializable wrapper around a single local time string.
 */
package ru.yandex.mobile.avia.kotlin.models.search

import java.io.Serializable

data class TimeInfo(
        var local: String
) : Serializable {
}
