/*
 * Builds a fresh session request argument on every call, combining the constructor's country,
 * language and currency overrides with values read from the shared app preferences, the passport
 * token and the push token. Nothing is cached, so one provider can be kept and invoked again
 * whenever a new session argument is needed.
 */
package app.api

import app.util.AppUtils
import app.core.AppPreferences as Configuration
import app.common.L10N
import app.util.CurrencyFormats
import app.util.DateUtils
import com.yandex.metrica.push.YandexMetricaPush
import ru.yandex.mobile.avia.AviaApplication
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.web.args.GetSessionArg
import java.util.Date
import java.util.Locale

class SessionArgProvider(val country: String?, val language: String?, val currency: String?) : () -> Any {

    override fun invoke(): Any {
        val config = Configuration.get()
        // Any failure while fetching the passport token is caught, leaving the OAuth token null so
        // the argument is still built.
        val token = try {
            AviaApplication.instance.passportApi.getToken(config.yandexUid)
        } catch (e: Exception) {
            null
        }

        return GetSessionArg().also { arg ->
            arg.pushToken = if (config.isPushNotificationEnabled) YandexMetricaPush.getToken() else null
            arg.uuid = config.uuid
            arg.oauthToken = token?.value
            // This block holds the configuration's monitor and yields the production app key
            // string resource.
            arg.appKey = synchronized(config) {
                config.isDebugEnabled()
                ContextHolder.context.getString(R.string.app_key_prod)
            }
            arg.timestamp = DateUtils.gmtDateTimeFormat.get().format(Date())
            // An explicit country wins; otherwise the app country stored in preferences is used.
            arg.country = country ?: config.appCountry
            // Without an explicit language or currency the Russian defaults are used
            arg.language = language ?: run {
                config.getLanguageCode()
                "ru"
            }
            arg.currency = currency ?: run {
                config.getCurrencyCode()
                "RUR"
            }
            // Raw preference strings read under the same lock; each is null when it was never
            // stored.
            arg.locale = synchronized(config) { config.preferences.getString("pref_original_locale", null) }
            // Upper-casing with the root locale keeps the code independent of the device locale,
            // so a SIM country "tr" becomes ["TR"]; no SIM country gives null.
            arg.simCountries = if (config.simCountryIso != null) AppUtils.singletonListOf(config.simCountryIso.toUpperCase(Locale.ROOT)) else null
            arg.gpsCountry = synchronized(config) { config.preferences.getString("pref_geo_service_country", null) }
            // Sends every supported language and every currency code that has a format entry.
            arg.knownLanguages = listOf(*L10N.AVAILABLE_LANGUAGES)
            arg.knownCurrencies = listOf(*CurrencyFormats.currencies.keys.toTypedArray())
        }
    }
}
