/*
 * Rx predicate over code/title pairs, used to drop locales that have no country code or no title.
 */
package app.flights.presenter;

import android.text.TextUtils;

public final class NonEmptyPairFilter<T, R> implements rx.functions.Func1 {

    public static final NonEmptyPairFilter INSTANCE = new NonEmptyPairFilter<>();

    // Keeps a code/title pair only when no part of it is empty
    @Override
    public Object call(Object o) {
        kotlin.Pair pair = (kotlin.Pair) o;
        String[] values = new String[2];
        values[0] = (String) pair.getFirst();
        values[1] = (String) pair.getSecond();
        String emptyValue = null;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                // A null entry is recorded as an empty string so the marker is non-null either
                // way; a pair with an empty code stops the loop at index 0 and the filter returns
                // false.
                emptyValue = value == null ? "" : value;
                break;
            }
        }
        return emptyValue == null;
    }
}
