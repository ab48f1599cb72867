package ru.yandex.mobile.avia;

import app.core.AppPreferences;
import app.util.CurrencyFormats;
import app.util.ShortcutsHelper;
import app.avia.client.core.settings.ActivityTracker;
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

import m.h.a.a_2;
import m.h.a.d;
import m.h.a.e;
import m.h.a.g;

import ru.yandex.mobile.avia.kotlin.models.NationalVersionProperties;
import ru.yandex.mobile.avia.kotlin.web.response.CurrencyResponse;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import u.a.a.c;

public class AviaApplication extends Application {
    public static AviaApplication instance;

    public PassportApi passportApi;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first. PushInitService reads this static field, and it stays null until onCreate
        // runs.
        instance = this;

        // The tag is set before g is built. Field a gets a new d only when the builder left it
        // null.
        g.b formatBuilder = new g.b(null);
        formatBuilder.b = "AviaApplication";
        if (formatBuilder.a == null) {
            formatBuilder.a = new d();
        }
        g formatStrategy = new g(formatBuilder, null);
        a_2 logAdapter = new a_2(formatStrategy);
        e.a.b_3.add(logAdapter);

        // If a default instance already exists, the block throws. The catch keeps the existing
        // instance and startup continues.
        try {
            u.a.a.d eventBusBuilder = new u.a.a.d();
            eventBusBuilder.b = false;
            // Locking on c.class makes the null check and the assignment of c.a a single step
            // across threads.
            synchronized (c.class) {
                if (c.a != null) {
                    throw new u.a.a.e("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
                }
                c.a = new c(eventBusBuilder);
            }
        } catch (u.a.a.e ignored) {
            // the default instance has already been installed
        }

        // remember the locale the application was started with
        AppPreferences appPreferences = AppPreferences.getInstance();
        Locale locale = Locale.getDefault();
        // PushReceiver edits preferences under the same lock, so startup and push handling do not
        // interleave.
        synchronized (appPreferences) {
            if (locale != null) {
                appPreferences.preferences.edit().putString("pref_original_locale", locale.toString()).apply();
            }
        }

        ActivityTracker.init(this);

        // The config must supply the prod and test host maps. If either is missing, the values()
        // copy below throws.
        NationalVersionProperties nationalVersionProperties =
                m.f.a.e.b.b.R0(this, "national_version_config.json", NationalVersionProperties.class);
        ActivityTracker.defaultNationalVersion = nationalVersionProperties.getDefaultNationalVersion();
        ActivityTracker.countryToNationalVersion = nationalVersionProperties.getCountryToNationalVersion();
        ActivityTracker.defaultTld = nationalVersionProperties.getDefaultTLD();
        ActivityTracker.nationalVersionToTld = nationalVersionProperties.getNationalVersionToTLD();
        nationalVersionProperties.getNationalVersionToSupportUrl();
        ActivityTracker.nationalVersionToLicenseUrl = nationalVersionProperties.getNationalVersionToLicenseUrl();
        ActivityTracker.nationalVersionToProdApiHost = nationalVersionProperties.getNationalVersionToProdApiHost();
        ActivityTracker.nationalVersionToTestApiHost = nationalVersionProperties.getNationalVersionToTestApiHost();
        // These lists copy the map values at this moment, in the map's iteration order.
        ActivityTracker.prodApiHostList = new ArrayList<>(ActivityTracker.nationalVersionToProdApiHost.values());
        ActivityTracker.testApiHostList = new ArrayList<>(ActivityTracker.nationalVersionToTestApiHost.values());
        ActivityTracker.availablePassportHosts = nationalVersionProperties.getAvailablePassportHosts();
        ActivityTracker.hongKongCountryFormat = getString(R.string.hong_kong_country_format);

        DbHelper.init(this);

        SnackBarPresenter snackBarPresenter = new SnackBarPresenter(this);
        // This is registered before any activity starts, so the presenter sees every activity's
        // lifecycle.
        registerActivityLifecycleCallbacks(snackBarPresenter);
        m.f.a.e.b.b.T0(snackBarPresenter);

        CurrencyFormats.currencies = m.f.a.e.b.b.R0(this, "currency.json", CurrencyResponse.class).getData();

        YandexMetricaConfig yandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_metrica_app_key)).build();
        YandexMetrica.activate(getApplicationContext(), yandexMetricaConfig);
        YandexMetrica.enableActivityAutoTracking(this);
        YandexMetricaPush.init(getApplicationContext());

        // Null trackers and trackers already in the registry are skipped, so each tracker is added
        // once.
        m.i.a.a.b[] trackers = new m.i.a.a.b[1];
        trackers[0] = new m.i.a.b.a_2(getApplicationContext(), getString(R.string.yandex_metrica_app_key));
        for (m.i.a.a.b tracker : trackers) {
            m.i.a.a.a_2 trackerRegistry = m.i.a.a.a_2.b.a;
            synchronized (trackerRegistry) {
                if (tracker != null && !trackerRegistry.a.contains(tracker)) {
                    trackerRegistry.a.add(tracker);
                }
            }
        }

        // In the Passport process only the library is initialized and passportApi stays null.
        // Other processes get passportApi instead.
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

            PassportProperties properties = propertiesBuilder.build();

            Passport.initializePassport(this, properties);
        } else {
            passportApi = Passport.createPassportApi(this);
        }

        // ShortcutManager exists from API 25. Below that, ShortcutsHelper.shortcutManager is left
        // unset.
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutsHelper.shortcutManager = getSystemService(ShortcutManager.class);
        }
    }
}
