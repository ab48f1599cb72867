/*
 * MemoryCache bound to one language code; on a cache miss, loadValue fetches the place suggest by
 * id from that language's dictionary database helper.
 */
package app.net.helper;

import app.cache.MemoryCache;
import app.dictionary.DictionaryDbHelper;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public final class DictionaryLoader extends MemoryCache<String, PlaceSuggest> {
    public final String language;

    public DictionaryLoader(String language) {
        this.language = language;
    }

    @Override
    public PlaceSuggest loadValue(String id) {
        return DictionaryDbHelper.getInstance(this.language).getSuggestById(id);
    }
}
