/*
 * Presenter for the saved search-options screen that holds two newest-first orderings: one for
 * SearchOptions by search date and one for plain dates, both shared singletons.
 */
package app.flights.presenter;

import android.os.Bundle;

import java.util.Comparator;
import java.util.Date;

import app.ui.view.SearchOptionsView;
import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class SearchOptionsPresenter extends BasePresenter<SearchOptionsView> {
    public final kotlin.jvm.functions.Function2<SearchOptions, SearchOptions, Integer> optionsComparator = SearchDateDescComparator.INSTANCE;
    /**
     * The cast types the raw shared instance as a Comparator of Date.
     */
    public final Comparator<Date> comparator = (Comparator<Date>) DateDescComparator.INSTANCE;

    public SearchOptionsPresenter(Bundle bundle, SearchOptionsView view) {
        super(bundle, view);
    }
}
