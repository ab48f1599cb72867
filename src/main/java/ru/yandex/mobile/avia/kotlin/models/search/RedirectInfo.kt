/*
 * Serializable pair of an Offer and its optional redirect URL.
 */
package ru.yandex.mobile.avia.kotlin.models.search

import java.io.Serializable

data class RedirectInfo (
        var offer: Offer,
        var redirectUrl: String?
) : Serializable {
}
