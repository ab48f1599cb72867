/*
 * List item holding a mutable title, with equality and hash based on that title, and a PageCounter
 * count that is always 2.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import app.ui.pager.PageCounter;
import app.util.DateTextBinder;

public final class TitleListHeader implements PageCounter {

    public String title;

    @Override
    public int count() {
        return 2;
    }

    public TitleListHeader(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another TitleListHeader with an equal
        // title matches.
        if (this != other) {
            if (other instanceof TitleListHeader) {
                TitleListHeader it = (TitleListHeader) other;
                if (Intrinsics.areEqual(this.title, it.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        // The title is checked non-null in the constructor but is a public field, so a null
        // assigned later hashes to 0.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TitleListHeader(title=");
        return DateTextBinder.finish(sb, this.title, ")");
    }
}
