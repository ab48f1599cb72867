/*
 * One server place suggestion: id, type, name and code, plus optional region, country and city id.
 */
package ru.yandex.mobile.avia.kotlin.models.suggests

data class ServerPlaceSuggest(
        var region: String?,
        var country: String?,
        var id: String,
        var type: SuggestType,
        var name: String,
        var code: String,
        var cityId: String?)
