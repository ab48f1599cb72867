package app.common;

import java.util.Locale;

import app.util.ActivityTracker;
import app.util.Constants;

/**
 * The national-version data of ActivityTracker seen per country: its national version, top-level
 * domain, name and GDPR rule.
 */
public final class L10N {

    /** The languages the app knows, sent to the backend. */
    public static final String[] AVAILABLE_LANGUAGES = Constants.DEFAULT_AVAILABLE_LANGUAGES;

    private L10N() {
    }

    /** The national version that serves the country, or the default one. */
    public static String countryKey(String country) {
        String key = country == null || ActivityTracker.countryToNationalVersion == null ? null
                : ActivityTracker.countryToNationalVersion.get(country.toUpperCase());
        return key != null ? key : ActivityTracker.defaultNationalVersion;
    }

    public static String tldByCountryKey(String countryKey) {
        String tld = ActivityTracker.nationalVersionToTld == null ? null
                : ActivityTracker.nationalVersionToTld.get(countryKey);
        return tld != null ? tld : ActivityTracker.defaultTld;
    }

    public static boolean isGDPRCounty(String country) {
        return ActivityTracker.isGdprCountry(country);
    }

    /**
     * The country's name in the given locale, or the default one when it is null. Hong Kong's
     * name goes through the app's own format.
     */
    public static String getCountryName(String country, Locale locale) {
        String name = new Locale("", country).getDisplayCountry(locale != null ? locale : Locale.getDefault());
        if ("HK".equalsIgnoreCase(country) && ActivityTracker.hongKongCountryFormat != null) {
            return String.format(ActivityTracker.hongKongCountryFormat, name);
        }
        return name;
    }
}
