/*
 * Reduce step that files each list of SearchOptions into a TreeMap under the newest search date
 * found in that list. It returns the same map, so the next step keeps adding to it.
 */
package app.flights.presenter;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class LatestSearchReducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LatestSearchReducer INSTANCE = new LatestSearchReducer();

    public LatestSearchReducer() {
        super(2);
    }

    // Keys each list of search options by its most recent search date
    @Override
    public Object invoke(Object o, Object o1) {
        Map treeMap = (TreeMap) o;
        List list = (List) o1;
        SearchOptions searchOptions;
        Iterator it = list.iterator();
        if (!it.hasNext()) {
            searchOptions = null;
        } else {
            Object next = it.next();
            if (it.hasNext()) {
                SearchOptions searchOptions2 = (SearchOptions) next;
                Comparable searchDate = searchOptions2.getSearchDate();
                do {
                    Object next2 = it.next();
                    SearchOptions searchOptions3 = (SearchOptions) next2;
                    Comparable searchDate2 = searchOptions3.getSearchDate();
                    // The strict comparison keeps the first of several equal dates; for dates d1 <
                    // d3 > d2 the list is keyed by d3.
                    if (searchDate.compareTo(searchDate2) < 0) {
                        next = next2;
                        searchDate = searchDate2;
                    }
                } while (it.hasNext());
            }
            searchOptions = (SearchOptions) next;
        }
        Date searchDate3 = searchOptions != null ? searchOptions.getSearchDate() : null;
        // An empty list has no date and is skipped; a later list whose newest date equals an
        // existing key replaces the earlier list.
        if (!(searchDate3 == null)) {
            treeMap.put(searchDate3, list);
        }
        return treeMap;
    }
}
