/*
 * Consumes values from the country list's search text stream, with behaviour chosen by an integer
 * type. Type 0 sees every change and shows the clear button only for non-empty text; type 1 passes
 * the debounced text to the presenter's filterCountries. Any other type throws
 * NullPointerException.
 */
package app.countries.list;

import app.flights.presenter.SelectCountriesPresenter;

import android.widget.ImageView;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SearchObserver<T> implements rx.functions.Action1 {
    public final int type;
    public final Object target;

    public SearchObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void call(Object value) {
        switch(this.type) {
            case 0:
                String text = (String) value;
                ImageView imageView = ((CountryListFragment) this.target).clearButton;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clearInput");
                    throw null;
                }
                // Both null and a zero-length string hide the button.
                AppUtils.setVisible(imageView, !(text == null || text.length() == 0));
                return;
            case 1:
                ((SelectCountriesPresenter)((CountryListFragment)this.target).getPresenter()).filterCountries((String)value);
                return;
            default:
                throw null;
        }
    }
}
