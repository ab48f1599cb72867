/*
 * Two-argument function object that opens a history row by passing the first SearchOptions of the
 * given item to the adapter's click listener. With no listener set it returns Unit and does
 * nothing else. With a listener present, a null item or a null option list throws
 * NullPointerException, and list.get(0) also needs at least one search in the row.
 */
package app.search.history.adapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class OpenItemAction extends Lambda implements Function2 {

    public final SearchHistoryAdapter adapter;

    public OpenItemAction(SearchHistoryAdapter searchHistoryAdapter) {
        super(2);
        this.adapter = searchHistoryAdapter;
    }

    @Override
    public Object invoke(Object rawIndex, Object rawItem) {
        ((Number) rawIndex).intValue();
        SearchHistoryItem item = (SearchHistoryItem) rawItem;

        SearchHistoryFragment.OnItemClickListener clickListener = adapter.clickListener;
        if (clickListener != null) {

            if (item == null) {

                throw new NullPointerException();
            }
            List<SearchOptions> list = item.options;
            if (list != null) {
                clickListener.onItemClick(list.get(0));
            } else {
                throw new NullPointerException();
            }
        }
        return Unit.INSTANCE;
    }
}
