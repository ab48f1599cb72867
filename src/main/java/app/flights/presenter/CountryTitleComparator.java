/*
 * Orders code/title pairs by title while ignoring case, returning a negative, zero or positive
 * int; for example, "france" against "Germany" gives a negative result.
 */
package app.flights.presenter;

public final class CountryTitleComparator<T1, T2, R> implements rx.functions.Func2 {

    public static final CountryTitleComparator INSTANCE = new CountryTitleComparator<>();

    @Override
    public Object call(Object o, Object o1) {
        kotlin.Pair eVar = (kotlin.Pair) o;
        kotlin.Pair eVar2 = (kotlin.Pair) o1;
        String first = (String) eVar.getSecond();
        String second = (String) eVar2.getSecond();
        return first.compareToIgnoreCase(second);
    }
}
