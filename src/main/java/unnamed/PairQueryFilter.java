/*
 * Picks one of two match rules by index and applies it to each pair in call.
 */
package unnamed;

import java.util.Locale;

import kotlin.Pair;
import rx.functions.Func1;

/**
 * Keeps a country's code/title pair when the lower-cased query matches it: index 0 tests the code
 * (it starts with the query), index 1 the title (it holds the query).
 */
public final class PairQueryFilter implements Func1<Pair<String, String>, Boolean> {
    public final int index;
    public final String query;

    public PairQueryFilter(int index, String query) {
        this.index = index;
        this.query = query;
    }

    @Override
    public Boolean call(Pair<String, String> pair) {
        if (index == 0) {
            // The query is not lower-cased here. With index 0 and query "ru", the pair ("RU", x)
            // is kept because "ru" starts with "ru". Any index other than 0 tests the title
            // instead.
            return pair.getFirst().toLowerCase(Locale.ROOT).startsWith(query);
        }
        return pair.getSecond().toLowerCase().contains(query);
    }
}
