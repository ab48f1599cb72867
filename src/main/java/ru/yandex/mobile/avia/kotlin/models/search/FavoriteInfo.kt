/*
 * Pairs an offers count with its minimum FavoriteTariff.
 */
package ru.yandex.mobile.avia.kotlin.models.search

data class FavoriteInfo (
        val offersCount: Int,
        var minTariff: FavoriteTariff
) {
}
