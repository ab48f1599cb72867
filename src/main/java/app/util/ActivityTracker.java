/*
 * Static holder of the national-version config, the web hosts derived from it, the GDPR country
 * list and the current screen. The config fields are public, start as null and are assigned from
 * outside. Readers here and in L10N treat null as "not loaded yet". SUPPORTED_HOSTS and
 * TRUSTED_HOSTS are live views that rebuild themselves from the host lists on every call, so they
 * follow later assignments. track keeps the current activity only through a weak reference.
 */
package app.util;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The national-version data that AviaApplication reads from national_version_config.json, the
 * hosts of the app's web pages that follow from it, the GDPR countries, and the screen the user
 * is on.
 */
public final class ActivityTracker {

    /**
     * Public and mutable. L10N falls back to this when a country has no entry, and it stays null
     * until the config is read.
     */
    public static String defaultNationalVersion;
    public static Map<String, String> countryToNationalVersion;
    public static String defaultTld;
    public static Map<String, String> nationalVersionToTld;
    public static Map<String, String> nationalVersionToLicenseUrl;
    public static Map<String, String> nationalVersionToProdApiHost;
    public static Map<String, String> nationalVersionToTestApiHost;
    public static List<String> prodApiHostList;
    public static List<String> testApiHostList;
    public static List<String> availablePassportHosts;
    public static String hongKongCountryFormat;

    /** The countries where personal data needs the user's consent (EU, EEA, GB and CH). */
    public static final Set<String> GDPR_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH"));

    /** The hosts of the app's web pages: the production and test host of every national version. */
    public static final Set<String> SUPPORTED_HOSTS = new HostSet(true);

    /** The test host of every national version. */
    public static final Set<String> TRUSTED_HOSTS = new HostSet(false);

    /** What is known of the screen the user is on: "activity" is its class name. */
    public static final Map<String, String> properties = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Set by init and never cleared by this class.
     */
    public static Application application;
    /**
     * Starts as an empty reference, so currentActivity.get() returns null and the field itself is
     * never null.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Remembers the activity as the one on screen. */
    public static void track(Activity activity) {
        // The weak reference lets a destroyed activity be collected even while no newer activity
        // has been tracked.
        currentActivity = new WeakReference<>(activity);
        // Replaces the previous screen's entry. The synchronized map lets other threads read it
        // while screens change.
        properties.put("activity", activity.getClass().getName());
    }

    public static boolean isGdprCountry(String country) {
        // Example: "de" is checked as "DE" and gives true. A null country gives false without a
        // lookup.
        return country != null && GDPR_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
    }

    /** A live view of the config's hosts, empty before the config is read. */
    private static final class HostSet extends AbstractSet<String> {
        private final boolean withProduction;

        HostSet(boolean withProduction) {
            this.withProduction = withProduction;
        }

        /**
         * Builds a fresh ordered set on each call: production hosts first when included, then test
         * hosts. A host found in both lists appears only once.
         */
        private Set<String> hosts() {
            Set<String> hosts = new LinkedHashSet<>();
            if (withProduction && prodApiHostList != null) {
                hosts.addAll(prodApiHostList);
            }
            if (testApiHostList != null) {
                hosts.addAll(testApiHostList);
            }
            return hosts;
        }

        @Override
        public Iterator<String> iterator() {
            // The unmodifiable iterator cannot remove, and AbstractSet's add throws, so the view
            // cannot be changed through this set.
            return Collections.unmodifiableSet(hosts()).iterator();
        }

        @Override
        public int size() {
            // Every call rebuilds the set, so size and contains each copy both host lists.
            return hosts().size();
        }

        @Override
        public boolean contains(Object host) {
            return hosts().contains(host);
        }
    }
}
