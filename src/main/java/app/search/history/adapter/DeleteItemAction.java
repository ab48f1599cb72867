/*
 * One-argument Kotlin function object that takes an item position. It reads the first
 * SearchOptions of the adapter item at that position and passes it to the adapter's delete
 * listener. It returns Unit without side effects when the item has no option list, the list is
 * empty or no listener is set.
 */
package app.search.history.adapter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class DeleteItemAction extends Lambda implements Function1 {

    public final SearchHistoryAdapter adapter;

    public DeleteItemAction(SearchHistoryAdapter searchHistoryAdapter) {
        super(1);
        this.adapter = searchHistoryAdapter;
    }

    @Override
    public Object invoke(Object rawIndex) {

        int itemIndex = ((Number) rawIndex).intValue();

        List<SearchOptions> options = adapter.items.get(itemIndex).options;

        // Only the first search of a row is passed on; getOrNull yields null for an empty list
        // instead of throwing.
        SearchOptions options2 = options != null ? CollectionsKt.getOrNull(options, 0) : null;
        if (options2 != null) {
            SearchHistoryFragment.OnItemDeleteListener deleteListener = adapter.deleteListener;

            if (deleteListener != null) {
                deleteListener.onItemDelete(options2);
            }
        }
        return Unit.INSTANCE;
    }
}
