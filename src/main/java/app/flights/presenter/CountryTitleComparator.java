package app.flights.presenter;

public final class CountryTitleComparator<T1, T2, R> implements w.t.f {

    public static final CountryTitleComparator INSTANCE = new CountryTitleComparator<>();

    @Override
    public Object a(Object o, Object o1) {
        kotlin.Pair eVar = (kotlin.Pair) o;
        kotlin.Pair eVar2 = (kotlin.Pair) o1;
        String first = (String) eVar.d;
        String second = (String) eVar2.d;
        // Orders pairs by title, ignoring case. A null title throws NullPointerException.
        return first.compareToIgnoreCase(second);
    }
}
