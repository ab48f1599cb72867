/*
 * Supplies the starting SearchOptions for the fragment's lazy holder. It returns the current
 * options saved in AppPreferences when there are any. Otherwise it builds new options whose
 * departure is the user's city.
 */
package app.search.history.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.core.AppPreferences;
import app.net.helper.PlaceSuggestRepository;
import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class DefaultSearchOptionsProvider extends Lambda<SearchOptions> implements Function0<SearchOptions> {

    public static final DefaultSearchOptionsProvider INSTANCE = new DefaultSearchOptionsProvider();

    // region DefaultSearchOptionsProvider
    public DefaultSearchOptionsProvider() {
        super(0);
    }

    @Override
    public SearchOptions invoke() {
        final SearchOptions options = AppPreferences.get().getCurrentSearchOptions();
        if (options != null) {
            return options;
        }
        final SearchOptions newOptions = new SearchOptions();

        // set user home place
        final String city = AppPreferences.get().getCity();

        // The city is used as the departure id only when PlaceSuggestRepository has a suggest for
        // it; otherwise the departure stays unset.
        if (PlaceSuggestRepository.getSuggest(city) != null) {
            newOptions.setFromId(city);
        }


        return newOptions;
    }
    // endregion
}
