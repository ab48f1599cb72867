/*
 * Resolves place ids to PlaceSuggest entries for the device language, through one MemoryCache per
 * supported language created when the class loads. getSuggest picks the cache for currentLanguage,
 * which falls back to ru for unsupported locales, and fills it lazily under a lock on that cache.
 * getSuggestName turns a lookup into display text, and dictionaryFileName and requireAvailable
 * reject language codes outside LANGUAGES.
 */
package app.net.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.cache.MemoryCache;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public class PlaceSuggestRepository {
    /**
     * ru must stay listed: currentLanguage falls back to it, and getSuggest throws for a language
     * with no cache.
     */
    public static final String[] LANGUAGES = new String[]{"ru", "uk", "en", "tr"};
    public static volatile Map<String, MemoryCache<String, PlaceSuggest>> cache = new HashMap();
    /**
     * Formatted once at class load from a fixed millisecond timestamp, with English day and month
     * names.
     */
    public static final String lastUpdated = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).format(new Date(1640604673643L));

    static {
        String[] languages = LANGUAGES;
        int length = languages.length;
        for (int i = 0; i < length; i++) {
            String lang = languages[i];
            cache.put(lang, new DictionaryLoader(lang));
        }
    }

    /**
     * Returns the suggest of the current language, loading and caching it on a miss.
     */
    public static PlaceSuggest getSuggest(String id) {
        MemoryCache suggestCache = cache.get(currentLanguage());
        Objects.requireNonNull(suggestCache);
        Object suggest;
        // The lock makes the miss check, load and put one step per language cache, so concurrent
        // callers do not load the same id twice.
        synchronized (suggestCache) {
            if (id == null) {
                suggest = null;
            } else {
                suggest = suggestCache.values.get(id);
                // A null load result is not stored, so a missing id is looked up again on every
                // call.
                if (suggest == null) {
                    suggest = suggestCache.loadValue(id);
                    if (suggest != null) {
                        suggestCache.values.put(id, suggest);
                    }
                }
            }
        }
        return (PlaceSuggest) suggest;
    }

    public static String getSuggestName(String key) {
        String[] strings;
        PlaceSuggest suggest = getSuggest(key);
        // The candidates are the suggest name and then an empty string, and the first non-null one
        // wins: a known id with a null name yields "", and an unknown id also yields "".
        String result = "";
        if (suggest != null) {
            strings = new String[]{suggest.getName(), result};
        } else {
            strings = new String[]{result, result};
        }

        for (int i = 0; i < 2; ++i) {
            result = strings[i];
            if (result != null) {
                break;
            }
        }

        return result;
    }

    public static String dictionaryFileName(String language) {
        requireAvailable(language);
        return String.format("dictionary_update_%s.json", language);
    }

    public static String currentLanguage() {
        String currentLanguage = Locale.getDefault().getLanguage();
        if (!isLanguageSupported(currentLanguage)) {
            // Example: a device locale of de is not listed, so lookups use the ru cache.
            currentLanguage = "ru";
        }
        return currentLanguage;
    }

    public static void requireAvailable(String language) {
        if (!isLanguageSupported(language)) {
            throw new RuntimeException("language " + language + " is not available");
        }
    }

    public static boolean isLanguageSupported(String language) {
        String[] languages = LANGUAGES;
        int count = languages.length;

        for (int index = 0; index < count; ++index) {
            String supportedLanguage = languages[index];
            if (supportedLanguage.equals(language)) {
                return true;
            }
        }

        return false;
    }
}
