/*
 * Pairs a query string with the place suggestions the server returned for it.
 */
package ru.yandex.mobile.avia.kotlin.models.suggests

data class ServerPlaceSuggests(val query: String, val suggests: List<ServerPlaceSuggest>)
