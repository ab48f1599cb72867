/*
 * Error callback for the country list load that logs the failure as a warning under the
 * SelectCountries tag, giving the subscription an error handler.
 */
package app.flights.presenter;

import android.util.Log;

public final class CountryLoadErrorLogger<T> implements rx.functions.Action1<Throwable> {

    public static final CountryLoadErrorLogger INSTANCE = new CountryLoadErrorLogger();

    @Override public void call(final Throwable error) {
        Log.w("SelectCountries", "collectAvailableCodeToTitlePairs", error);
    }

    public CountryLoadErrorLogger() {
    }
}
