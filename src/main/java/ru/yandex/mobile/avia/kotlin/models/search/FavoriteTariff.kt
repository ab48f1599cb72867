/*
 * A price in a currency, with an optional base value beside it.
 */
package ru.yandex.mobile.avia.kotlin.models.search

data class FavoriteTariff (
        val currency: String,
        val value: Double,
        val baseValue: Double?
) {
}
