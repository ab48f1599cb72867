/*
 * Row model for SearchDirectionAdapter: viewType picks the row kind, with suggest filled for
 * suggestion rows and suggestType for headers; both constructors set only viewType.
 */
package app.search.direction;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;
import ru.yandex.mobile.avia.kotlin.models.suggests.SuggestType;

public final class SearchDirectionItem {
    public final int viewType;

    public ServerPlaceSuggest suggest;
    public SuggestType suggestType;

    public SearchDirectionItem(int viewType) {
        this.viewType = viewType;
    }

    public SearchDirectionItem(int viewType, DefaultConstructorMarker defaultConstructorMarker) {
        this.viewType = viewType;
    }
}
