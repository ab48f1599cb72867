/*
 * Request body for getting a session, sent as JSON through Gson with snake_case keys set by
 * SerializedName.
 */
package ru.yandex.mobile.avia.kotlin.web.args

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers set only what they know; Gson leaves
 * null fields out of the JSON unless serializeNulls is enabled.
 */
data class GetSessionArg(
        @field:SerializedName("push_token")
        var pushToken: String? = null,
        @field:SerializedName("uuid")
        var uuid: String? = null,
        @field:SerializedName("oauth_token")
        var oauthToken: String? = null,
        @field:SerializedName("app_key")
        var appKey: String? = null,
        @field:SerializedName("timestamp")
        var timestamp: String? = null,
        @field:SerializedName("country")
        var country: String? = null,
        @field:SerializedName("language")
        var language: String? = null,
        @field:SerializedName("currency")
        var currency: String? = null,
        @field:SerializedName("locale")
        var locale: String? = null,
        @field:SerializedName("sim_countries")
        var simCountries: List<String>? = null,
        @field:SerializedName("gps_country")
        var gpsCountry: String? = null,
        @field:SerializedName("known_languages")
        var knownLanguages: List<String>? = null,
        @field:SerializedName("known_currencies")
        var knownCurrencies: List<String>? = null
)
