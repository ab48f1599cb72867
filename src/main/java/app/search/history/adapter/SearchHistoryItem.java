/*
 * One history list entry: type 1 rows use options, type 2 header rows use range.
 */
package app.search.history.adapter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class SearchHistoryItem {
    public DateRange range;
    public List<SearchOptions> options;
    public final int viewType;

    public SearchHistoryItem(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Behaves the same as the single-argument constructor; the marker is ignored.
     */
    public SearchHistoryItem(int viewType, DefaultConstructorMarker marker) {
        this.viewType = viewType;
    }
}
