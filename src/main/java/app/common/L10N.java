/*
 * A read-only facade over ActivityTracker's national-version tables. The methods read
 * ActivityTracker's static fields at call time, so they see the config once it is loaded. Before
 * that, they fall back to the defaults. The host and language fields hold references taken when
 * this class is initialized. supportedHosts stays current regardless, because its set rebuilds
 * itself from the host lists on each use.
 */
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

    /** The hosts of the app's web pages (production and test of every national version). */
    public static final java.util.Set<String> supportedHosts = ActivityTracker.SUPPORTED_HOSTS;

    /** The sign-in hosts that the app's web pages lead through. */
    public static final java.util.List<String> supportedSecondaryHosts = ActivityTracker.availablePassportHosts;

    /** The production host of each national version. */
    public static final java.util.Map<String, String> prodApiHostByCountry = ActivityTracker.nationalVersionToProdApiHost;

    private L10N() {
    }

    /** The national version that serves the country, or the default one. */
    public static String countryKey(String country) {
        // Example: "de" is looked up as "DE". A null country, a missing table or a country absent
        // from it all give defaultNationalVersion, which is itself null until the config is read.
        String key = country == null || ActivityTracker.countryToNationalVersion == null ? null
                : ActivityTracker.countryToNationalVersion.get(country.toUpperCase(Locale.ROOT));
        return key != null ? key : ActivityTracker.defaultNationalVersion;
    }

    public static String tldByCountryKey(String countryKey) {
        // Same fallback as countryKey: a missing table or a missing entry gives defaultTld.
        String tld = ActivityTracker.nationalVersionToTld == null ? null
                : ActivityTracker.nationalVersionToTld.get(countryKey);
        return tld != null ? tld : ActivityTracker.defaultTld;
    }

    public static boolean isGDPRCounty(String country) {
        // Delegates fully, so null gives false and letter case is ignored.
        return ActivityTracker.isGdprCountry(country);
    }

    /**
     * The country's name in the given locale, or the default one when it is null. Hong Kong's
     * name goes through the app's own format.
     */
    public static String getCountryName(String country, Locale locale) {
        // new Locale("", country) builds a locale with only a region, so getDisplayCountry names
        // that region in the chosen language.
        String name = new Locale("", country).getDisplayCountry(locale != null ? locale : Locale.getDefault());
        // The format applies only once ActivityTracker holds one. It receives the localized name
        // as its argument.
        if ("HK".equalsIgnoreCase(country) && ActivityTracker.hongKongCountryFormat != null) {
            return String.format(ActivityTracker.hongKongCountryFormat, name);
        }
        return name;
    }
}
