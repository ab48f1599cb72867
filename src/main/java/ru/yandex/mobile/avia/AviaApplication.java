/*
 * Sets up process-wide state once, when Android creates the application, in a fixed order:
 * logging, the default EventBus, the saved start-up locale, activity tracking, national-version
 * tables read from a bundled JSON asset, the database, snack-bar presentation, currency formats,
 * metrics and push, then sign-in. Most results are stored in static fields of helper classes
 * (ActivityTracker, CurrencyFormats, ShortcutsHelper) and in the static instance, so other code
 * reads them after this method returns. Sign-in setup depends on the process: inside the Passport
 * process the library is initialized with production and testing credentials, and in any other
 * process only passportApi is created.
 */
package ru.yandex.mobile.avia;

import app.core.AppPreferences;
import app.util.AppUtils;
import app.util.CurrencyFormats;
import app.util.ShortcutsHelper;
import app.util.ActivityTracker;
import app.net.helper.SnackBarPresenter;

import android.app.Application;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportCredentials;
import com.yandex.passport.api.PassportProperties;

import java.util.ArrayList;
import java.util.Locale;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import ru.yandex.mobile.avia.kotlin.models.NationalVersionProperties;
import ru.yandex.mobile.avia.kotlin.web.response.CurrencyResponse;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.analytics.Analytics;

public class AviaApplication extends Application {
    /**
     * Assigned at the start of onCreate and null before that; other classes, such as
     * PushInitService, use it as their Context.
     */
    public static AviaApplication instance;

    /**
     * Set only in processes other than the Passport process, so it stays null inside that process.
     */
    public PassportApi passportApi;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Log lines go to logcat under the "AviaApplication" tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("AviaApplication").logStrategy(new LogcatLogStrategy()).build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

        try {
            // installDefaultEventBus throws EventBusException if a default bus already exists, and
            // the catch lets start-up carry on in that case; events that have no subscriber are
            // not logged.
            EventBus.builder().logNoSubscriberMessages(false).installDefaultEventBus();
        } catch (EventBusException ignored) {
            // the default instance has already been installed
        }

        // remember the locale the application was started with
        AppPreferences appPreferences = AppPreferences.getInstance();
        Locale locale = Locale.getDefault();
        // Locks the same shared AppPreferences instance that PushReceiver locks when it writes, so
        // writes from the two classes do not interleave; the value is stored in Locale.toString()
        // form, e.g. "en_US".
        synchronized (appPreferences) {
            if (locale != null) {
                appPreferences.preferences.edit().putString("pref_original_locale", locale.toString()).apply();
            }
        }

        ActivityTracker.init(this);

        // Gson leaves null any field whose key is absent from the asset, so the matching getter
        // below returns null, and a null host map makes the values() copies throw
        // NullPointerException.
        NationalVersionProperties nationalVersionProperties =
                AppUtils.readJsonAsset(this, "national_version_config.json", NationalVersionProperties.class);
        ActivityTracker.defaultNationalVersion = nationalVersionProperties.getDefaultNationalVersion();
        ActivityTracker.countryToNationalVersion = nationalVersionProperties.getCountryToNationalVersion();
        ActivityTracker.defaultTld = nationalVersionProperties.getDefaultTLD();
        ActivityTracker.nationalVersionToTld = nationalVersionProperties.getNationalVersionToTLD();
        nationalVersionProperties.getNationalVersionToSupportUrl();
        ActivityTracker.nationalVersionToLicenseUrl = nationalVersionProperties.getNationalVersionToLicenseUrl();
        ActivityTracker.nationalVersionToProdApiHost = nationalVersionProperties.getNationalVersionToProdApiHost();
        ActivityTracker.nationalVersionToTestApiHost = nationalVersionProperties.getNationalVersionToTestApiHost();
        // Both host lists are copies of the map values, in the map's iteration order, so later
        // changes to the maps do not reach them.
        ActivityTracker.prodApiHostList = new ArrayList<>(ActivityTracker.nationalVersionToProdApiHost.values());
        ActivityTracker.testApiHostList = new ArrayList<>(ActivityTracker.nationalVersionToTestApiHost.values());
        ActivityTracker.availablePassportHosts = nationalVersionProperties.getAvailablePassportHosts();
        ActivityTracker.hongKongCountryFormat = getString(R.string.hong_kong_country_format);

        DbHelper.init(this);

        SnackBarPresenter snackBarPresenter = new SnackBarPresenter(this);
        // As lifecycle callbacks, the presenter is told of each activity's lifecycle events in
        // this process.
        registerActivityLifecycleCallbacks(snackBarPresenter);
        AppUtils.T0(snackBarPresenter);

        // Replaces the static currency table with the data list from the bundled currency asset.
        CurrencyFormats.currencies = AppUtils.readJsonAsset(this, "currency.json", CurrencyResponse.class).getData();

        // The same app key from resources configures both the metrics SDK here and the analytics
        // tracker added below.
        YandexMetricaConfig yandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_metrica_app_key)).build();
        YandexMetrica.activate(getApplicationContext(), yandexMetricaConfig);
        YandexMetrica.enableActivityAutoTracking(this);
        YandexMetricaPush.init(getApplicationContext());

        Analytics.addTracker(new Analytics.MetricaTracker(getApplicationContext(), getString(R.string.yandex_metrica_app_key)));

        if (Passport.isInPassportProcess()) {
            PassportCredentials passportCredentials =
                    Passport.createPassportCredentials(getString(R.string.am_client_id),
                            getString(R.string.am_client_secret));
            PassportCredentials passportTestCredentials =
                    Passport.createPassportCredentials(getString(R.string.am_test_client_id),
                            getString(R.string.am_test_client_secret));

            PassportProperties.Builder propertiesBuilder =
                    Passport.createPassportPropertiesBuilder()
                            .addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION,
                                    passportCredentials)
                            .addCredentials(Passport.PASSPORT_ENVIRONMENT_TESTING,
                                    passportTestCredentials);
            // The accounts' push subscriptions use the push SDK's token.
            propertiesBuilder.setPushTokenProvider(senderId -> YandexMetricaPush.getToken());
            // The setting "avia.passport.host" points the library at another sign-in server; unset,
            // the library's own host stays.
            propertiesBuilder.setBackendHost(System.getProperty("avia.passport.host"));

            PassportProperties properties = propertiesBuilder.build();

            Passport.initializePassport(this, properties);
        } else {
            passportApi = Passport.createPassportApi(this);
        }

        // ShortcutManager exists only from API 25, so on older versions
        // ShortcutsHelper.shortcutManager is left unchanged.
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutsHelper.shortcutManager = getSystemService(ShortcutManager.class);
        }
    }
}
