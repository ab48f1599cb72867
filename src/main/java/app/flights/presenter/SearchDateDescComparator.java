/*
 * Kotlin two-argument function used as a comparator for SearchOptions, exposed as one shared
 * instance.
 */
package app.flights.presenter;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.persistence.SearchOptions;

// Orders search options by search date, newest first.
public final class SearchDateDescComparator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SearchDateDescComparator INSTANCE = new SearchDateDescComparator();

    @Override
    public Object invoke(Object obj, Object obj2) {
        SearchOptions searchOptions = (SearchOptions) obj;
        SearchOptions searchOptions2 = (SearchOptions) obj2;
        // Both options must be non-null; a null argument fails the Kotlin null check before any
        // date is read.
        Intrinsics.checkParameterIsNotNull(searchOptions, "lhd");
        Intrinsics.checkParameterIsNotNull(searchOptions2, "rhd");
        // Arguments are swapped, so a later search date yields a negative result and sorts first.
        return searchOptions2.getSearchDate().compareTo(searchOptions.getSearchDate());
    }

    public SearchDateDescComparator() {
        super(2);
    }
}
