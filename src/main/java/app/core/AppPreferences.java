/*
 * Keeps the app's settings in one private SharedPreferences file behind a lazily created shared
 * instance, and every instance method is synchronized on that instance. Getters read keys with
 * fixed fallbacks, and setters write them with apply(), so disk writes finish in the background.
 * Two notification buckets are read through in-memory caches and drained by the pop methods.
 * Search options round-trip as JSON through the shared Gson, and dictionary timestamps are kept
 * per dictionary name under prefixed keys. The network and SIM countries are read once from the
 * telephony service when the object is built.
 */
package app.core;

import app.core.model.AirExpressNotification;
import app.log.ErrorLogger;
import app.net.helper.PlaceSuggestRepository;
import app.serial.GsonProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportUid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.yandex.mobile.avia.AviaApplication;
import ru.yandex.mobile.avia.persistence.SearchOptions;

public class AppPreferences {

    private static final String PREF_APP_COUNTRY = "pref_app_country";
    private static final String PREF_CITY = "pref_city";
    private static final String PREF_CURRENT_SEARCH_OPTIONS = "pref_current_search_options";
    private static final String PREF_DEVICE_ID = "pref_device_id";
    /**
     * The dictionary name is appended to this prefix and the next one, so a dictionary named "ru"
     * is stored under "pref_dictionary_modified_current_timestamp_ru".
     */
    private static final String PREF_DICTIONARY_PREFIX_MODIFIED_CURRENT_TIMESTAMP = "pref_dictionary_modified_current_timestamp_";
    private static final String PREF_DICTIONARY_PREFIX_MODIFIED_LOADED_TIMESTAMP = "pref_dictionary_modified_loaded_timestamp_";
    private static final String PREF_FIRST_LAUNCH = "pref_first_launch";
    private static final String PREF_GDPR_ACCEPTED = "pref_accepted_gdpr";
    private static final String PREF_LOGIN_NEED_RELOGIN = "pref_login_need_relogin";
    private static final String PREF_SEARCH_FORM_AUTO_SUBMIT = "pref_search_form_auto_submit";
    private static final String PREF_YANDEX_UID = "pref_yandex_uid";
    private static final String PREF_PUSH_NOTIFICATION_ENABLED = "pref_push_notification";
    private static final String PREF_UUID = "pref_uuid";
    private static final String PREF_AIR_EXPRESS_NOTIFICATIONS = "pref_air_express_notifications";
    private static final String PREF_FAVORITES_NOTIFICATIONS = "pref_favorites_notifications";
    private static final String PREF_DEBUG_ENABLED = "pref_debug_enabled";

    /**
     * Stays null until the first getInstance() call creates the instance.
     */
    public static AppPreferences staticInstance = null;
    /**
     * Loaded from the stored JSON on the first popAirExpressNotifications() call. Each pop empties
     * it but leaves it non-null, so later pops do not read storage again.
     */
    public Map<String, String> airExpressNotificationsCache;
    /**
     * Loaded from storage on the first popFavoritesNotifications() call. Each pop then empties it,
     * but it is never reset to null.
     */
    public Set<String> favoritesNotificationsCache;
    public SharedPreferences preferences;

    /**
     * Stays null on CDMA phones, where the constructor skips the network lookup; getAppCountry()
     * then falls back to "RU" unless a country was stored.
     */
    public String detectedCountry;

    public String simCountryIso;

    /**
     * Synchronized on the class so that two threads cannot each build an instance.
     * AviaApplication.instance must be set before the first call.
     */
    public static synchronized AppPreferences getInstance() {
        if (staticInstance == null) {
            staticInstance = new AppPreferences(AviaApplication.instance);
        }
        return staticInstance;
    }

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("ru.yandex.mobile.avia", Context.MODE_PRIVATE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On CDMA phones the network country is not read at all. On other phones, the SIM country
        // is used only when the network country comes back null.
        if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            detectedCountry = telephonyManager.getNetworkCountryIso();
            if (detectedCountry == null) detectedCountry = telephonyManager.getSimCountryIso();
        }
        // Read for every phone type, unlike detectedCountry.
        simCountryIso = telephonyManager.getSimCountryIso();
    }

    public synchronized Boolean isGdprAccepted() {
        return preferences.getBoolean(PREF_GDPR_ACCEPTED, false);
    }

    /**
     * Hands the caller a copy, then empties both the cache and the stored key, so a second call
     * returns an empty map unless entries were added in between. With nothing stored, "{}" is
     * parsed, which gives an empty result.
     */
    public synchronized Map<String, String> popAirExpressNotifications() {
        if (airExpressNotificationsCache == null) {
            airExpressNotificationsCache = GsonProvider.getGson().fromJson(preferences.getString(PREF_AIR_EXPRESS_NOTIFICATIONS, "{}"), AirExpressNotification.class);
        }
        Map<String, String> result = new HashMap<>(airExpressNotificationsCache);
        airExpressNotificationsCache.clear();
        preferences.edit().remove(PREF_AIR_EXPRESS_NOTIFICATIONS).apply();
        return result;
    }

    /**
     * Follows the same drain pattern as popAirExpressNotifications, using a string set and an
     * empty set as the default.
     */
    public synchronized Set<String> popFavoritesNotifications() {
        if (favoritesNotificationsCache == null) {
            favoritesNotificationsCache = preferences.getStringSet(PREF_FAVORITES_NOTIFICATIONS, new HashSet<String>());
        }
        Set<String> result = new HashSet<>(favoritesNotificationsCache);
        favoritesNotificationsCache.clear();
        preferences.edit().remove(PREF_FAVORITES_NOTIFICATIONS).apply();
        return result;
    }

    /**
     * Tries the stored country first, then the detected country, then "RU" when that is null or
     * empty. Upper-casing with Locale.ROOT keeps the device locale from changing letters. Example:
     * nothing stored and a network country of "ua" gives "UA".
     */
    public synchronized String getAppCountry() {
        String appCountry = preferences.getString(PREF_APP_COUNTRY, getDetectedCountry());
        if (TextUtils.isEmpty(appCountry)) appCountry = "RU";
        return appCountry.toUpperCase(Locale.ROOT);
    }

    public synchronized String getCurrencyCode() {
        return "RUR";
    }

    public synchronized String getLanguageCode() {
        return "ru";
    }

    public synchronized String getCity() {
        return preferences.getString(PREF_CITY, "");
    }

    /**
     * Returns null when nothing is stored or the JSON fails to parse. JSON that fails is removed
     * and logged with its text, so the next call returns null without parsing again.
     */
    public synchronized SearchOptions getCurrentSearchOptions() {
        SearchOptions result = null;
        String json = preferences.getString(PREF_CURRENT_SEARCH_OPTIONS, null);
        if (json == null) return null;
        try {
            result = GsonProvider.getGson().fromJson(json, SearchOptions.class);
        } catch (Exception error) {
            preferences.edit().remove(PREF_CURRENT_SEARCH_OPTIONS).apply();
            ErrorLogger.log(error, "getCurrentSearchOptions: " + json);
        }
        return result;
    }

    public synchronized String getDeviceId() {
        return preferences.getString(PREF_DEVICE_ID, "");
    }

    /**
     * Tries the loaded timestamp first, then the current timestamp, then
     * PlaceSuggestRepository.lastUpdated. Once the loaded value is cleared, the current one is
     * returned.
     */
    public synchronized String getDictionaryModifiedTimestamp(String dictionary) {
        String detault;
        synchronized (this) {
            detault = preferences.getString(PREF_DICTIONARY_PREFIX_MODIFIED_CURRENT_TIMESTAMP + dictionary, PlaceSuggestRepository.lastUpdated);
        }
        return preferences.getString(PREF_DICTIONARY_PREFIX_MODIFIED_LOADED_TIMESTAMP + dictionary, detault);
    }

    /**
     * A stored value of zero or less, including the 0 default for a missing key, is reported as no
     * user (null).
     */
    public synchronized PassportUid getYandexUid() {
        long value = preferences.getLong(PREF_YANDEX_UID, 0);
        if (value <= 0) return null;
        return PassportUid.Factory.from(value);
    }

    public synchronized String getDetectedCountry() {
        return detectedCountry;
    }

    public synchronized String getUuid() {
        return preferences.getString(PREF_UUID, "");
    }

    /**
     * Defaults to true until a value is written under this key.
     */
    public synchronized boolean isFirstLaunch() {
        return preferences.getBoolean(PREF_FIRST_LAUNCH, true);
    }

    public synchronized boolean isPushNotificationEnabled() {
        return preferences.getBoolean(PREF_PUSH_NOTIFICATION_ENABLED, true);
    }

    public synchronized boolean isDebugEnabled() {
        return false;
    }

    /** Kept for the settings' test-server switch; this build always talks to the production servers. */
    public synchronized void setDebugEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_DEBUG_ENABLED, enabled).apply();
    }

    public synchronized void setGdprAccepted(Boolean value) {
        preferences.edit().putBoolean(PREF_GDPR_ACCEPTED, value).apply();
    }

    /**
     * Compares against the normalised value from getAppCountry(), so nothing is written when the
     * argument already equals it. Example: with nothing stored and a network country of "ru",
     * setAppCountry("RU") writes nothing, while setAppCountry("ru") stores "ru", which reads back
     * as "RU".
     */
    public synchronized void setAppCountry(String country) {
        if (!TextUtils.equals(country, getAppCountry())) {
            preferences.edit().putString(PREF_APP_COUNTRY, country).apply();
        }
    }

    public synchronized void setSearchFormAutoSubmit(Boolean searchFormAutoSubmit) {
        preferences.edit().putBoolean(PREF_SEARCH_FORM_AUTO_SUBMIT, searchFormAutoSubmit).apply();
    }

    public synchronized void setDictionaryCurrentTimestamp(String dictionaryName, String timestamp) {
        preferences.edit().putString(PREF_DICTIONARY_PREFIX_MODIFIED_CURRENT_TIMESTAMP + dictionaryName, timestamp).apply();
    }

    /**
     * null removes the key, so getCurrentSearchOptions() then returns null; any other value is
     * stored as Gson JSON.
     */
    public synchronized void setCurrentSearchOptions(SearchOptions options) {
        if (options == null) {
            preferences.edit().remove(PREF_CURRENT_SEARCH_OPTIONS).apply();
        } else {
            preferences.edit().putString(PREF_CURRENT_SEARCH_OPTIONS, GsonProvider.getGson().toJson(options)).apply();
        }
    }

    public synchronized void setDictionaryLoadedTimestamp(String dictionaryName, String timestamp) {
        preferences.edit().putString(PREF_DICTIONARY_PREFIX_MODIFIED_LOADED_TIMESTAMP + dictionaryName, timestamp).apply();
    }

    public synchronized void setLoginNeedRelogin(Boolean loginNeedRelogin) {
        preferences.edit().putBoolean(PREF_LOGIN_NEED_RELOGIN, loginNeedRelogin).apply();
    }

    /**
     * null clears the stored uid; otherwise its long value is stored, and getYandexUid() turns it
     * back into a uid only when it is above zero.
     */
    public synchronized void setYandexUid(PassportUid value) {
        if (value == null) {
            preferences.edit().remove(PREF_YANDEX_UID).apply();
        } else {
            preferences.edit().putLong(PREF_YANDEX_UID, value.getValue()).apply();
        }
    }

    /** The same instance as getInstance(). */
    public static AppPreferences get() {
        return getInstance();
    }

    /**
     * Alias of isGdprAccepted(); the Boolean it returns is unboxed here.
     */
    public synchronized boolean getAcceptedGRPR() {
        return isGdprAccepted();
    }

    public synchronized void setAcceptedGRPR(boolean accepted) {
        setGdprAccepted(accepted);
    }

    public synchronized PassportUid getUid() {
        return getYandexUid();
    }

    /** The SIM's country, or null when the phone has no SIM or does not tell. */
    public synchronized String getSimCountryIso() {
        return TextUtils.isEmpty(simCountryIso) ? null : simCountryIso;
    }

    /** Whether the search form submits itself when it opens, as a deep link asks. */
    public synchronized boolean getAutoSubmitForm() {
        return preferences.getBoolean(PREF_SEARCH_FORM_AUTO_SUBMIT, false);
    }

    public synchronized boolean getPushNotificationEnabled() {
        return isPushNotificationEnabled();
    }

    public synchronized void setPushNotificationEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_PUSH_NOTIFICATION_ENABLED, enabled).apply();
    }

    /** The accounts environment the app signs in to: testing while debug is on, else production. */
    public synchronized PassportEnvironment getEnvironment() {
        return isDebugEnabled() ? Passport.PASSPORT_ENVIRONMENT_TESTING : Passport.PASSPORT_ENVIRONMENT_PRODUCTION;
    }
}
