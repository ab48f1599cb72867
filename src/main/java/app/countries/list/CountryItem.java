/*
 * Immutable list entry for one country, holding its code and display title, both required
 * non-null; it counts as one page item.
 */
package app.countries.list;

import app.ui.pager.PageCounter;

import kotlin.jvm.internal.Intrinsics;

public final class CountryItem implements PageCounter {
    public final String code;
    public final String title;

    public CountryItem(String code, String title) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.code = code;
        this.title = title;
    }

    @Override
    public int count() {
        return 1;
    }
}
