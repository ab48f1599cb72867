package app.flights.presenter;

import java.util.Locale;

import app.flights.client.core.util.CountryNames;

public final class LocaleToCountryPair<T, R> implements w.t.e<T, R> {

    public static final LocaleToCountryPair INSTANCE = new LocaleToCountryPair<>();

    @Override
    public Object d(Object o) {
        Locale locale = (Locale) o;
        // The pair holds the country code first and the title second. NonEmptyPairFilter depends
        // on that order.
        String country = locale.getCountry();
        String title = CountryNames.title(locale.getCountry(), locale.getDisplayCountry());
        return new kotlin.Pair<>(country, title);
    }
}
