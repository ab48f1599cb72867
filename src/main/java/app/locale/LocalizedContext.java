/*
 * Wraps a Context so that resources read through it use the "ru" language, whatever the device
 * setting. getResources rewrites the base context's Resources configuration, and also the JVM
 * default locale, whenever either is not already "ru".
 */
package app.locale;

import app.core.AppPreferences;
import app.util.ActivityTracker;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;
import java.util.Map;

public class LocalizedContext extends ContextWrapper {

    public LocalizedContext(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();

        final Map<String, String> properties = ActivityTracker.properties;
        final String systemLanguage = Locale.getDefault().getLanguage();
        final String appLanguage = AppPreferences.getInstance().getLanguageCode();

        final String language = "ru";

        // Only updates on a mismatch: a device set to "en" gets a copied configuration with locale
        // "ru" applied. The Resources object belongs to the base context, so others using it see
        // the change.
        if (!res.getConfiguration().locale.getLanguage().equals(language)) {
            Configuration config = new Configuration(res.getConfiguration());
            config.locale = new Locale(language);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        if(!Locale.getDefault().getLanguage().equals(language)) {
            // Locale.setDefault is process-wide, so later Locale.getDefault() calls anywhere
            // return "ru".
            Locale.setDefault(new Locale(language));
        }

        return res;
    }
}
