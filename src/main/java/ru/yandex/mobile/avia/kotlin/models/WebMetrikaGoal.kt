/*
 * Pairs an action string with an optional map of string parameters.
 */
package ru.yandex.mobile.avia.kotlin.models

data class WebMetrikaGoal(
        var action: String,
        var params: Map<String, String>?
) {
}
