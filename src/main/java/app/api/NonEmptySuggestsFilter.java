/*
 * Turns a ServerPlaceSuggests into an ArrayList of just those suggests whose code is non-empty,
 * keeping their original order. An empty suggest list gives an empty list, and the input is only
 * read.
 */
package app.api;

import java.util.ArrayList;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;
import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggests;

public final class NonEmptySuggestsFilter<T, R> implements rx.functions.Func1 {
    public static final NonEmptySuggestsFilter INSTANCE = new NonEmptySuggestsFilter();

    @Override
    public Object call(Object o) {
        ServerPlaceSuggests serverPlaceSuggests = (ServerPlaceSuggests) o;
        ArrayList<ServerPlaceSuggest> nonEmpty = new ArrayList<>();
        // Keep only suggests that have a code
        for (ServerPlaceSuggest suggest : serverPlaceSuggests.getSuggests()) {
            if (suggest.getCode().length() > 0) {
                nonEmpty.add(suggest);
            }
        }
        return nonEmpty;
    }
}
