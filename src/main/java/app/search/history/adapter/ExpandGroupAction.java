/*
 * Two-argument function object that replaces a grouped history row with one row per search it
 * holds. Given a position and the item there, it removes that row and reports the removal. It then
 * inserts, at the same position, a new item constructed with 1 for each SearchOptions and reports
 * the inserted range, so the RecyclerView adapter can animate both changes.
 */
package app.search.history.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class ExpandGroupAction extends Lambda implements Function2 {

    public final SearchHistoryAdapter adapter;

    public ExpandGroupAction(SearchHistoryAdapter searchHistoryAdapter) {
        super(2);
        this.adapter = searchHistoryAdapter;
    }

    @Override
    public Object invoke(Object rawIndex, Object rawItem) {

        int itemIndex = ((Number) rawIndex).intValue();
        SearchHistoryItem item = (SearchHistoryItem) rawItem;

        this.adapter.items.remove(itemIndex);
        adapter.notifyItemRemoved(itemIndex);
        if (item == null) {
            throw new NullPointerException();
        }
        List<SearchOptions> options = item.options;
        List list;

        if (options != null) {
            List arrayList = new ArrayList();
            for (SearchOptions o : options) {

                SearchHistoryItem groupMember = new SearchHistoryItem(1);

                // Each new row wraps a single search in its own list, so a group of three searches
                // becomes rows at itemIndex, itemIndex+1 and itemIndex+2.
                groupMember.options = new ArrayList<>(Arrays.asList(o));

                arrayList.add(groupMember);
            }
            list = arrayList;
        } else {
            // A row without options is just removed: the empty list inserts nothing and a range of
            // size 0 is reported.
            list = Collections.emptyList();
        }
        adapter.items.addAll(itemIndex, list);
        adapter.notifyItemRangeInserted(itemIndex, list.size());
        return Unit.INSTANCE;
    }
}
