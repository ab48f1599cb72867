/*
 * Maps a Locale to a pair of its country code and the country title from L10N; a language-only
 * locale gives an empty code.
 */
package app.flights.presenter;

import java.util.Locale;

import app.common.L10N;

public final class LocaleToCountryPair<T, R> implements rx.functions.Func1<T, R> {

    public static final LocaleToCountryPair INSTANCE = new LocaleToCountryPair<>();

    @Override
    public Object call(Object o) {
        Locale locale = (Locale) o;
        String country = locale.getCountry();
        String title = L10N.getCountryName(locale.getCountry(), null);
        return new kotlin.Pair<>(country, title);
    }
}
