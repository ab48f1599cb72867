/*
 * Handles clicks for three controls of the country list screen, chosen by an integer type fixed at
 * construction, and casts the target to CountryListFragment in each case. Type 0 empties the
 * search field and shows the keyboard, type 1 selects the first listed country, and type 2 pops
 * the back stack. The fragment's view fields must already be assigned by onViewCreated.
 */
package app.countries.list;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View p1) {
        switch(this.type) {
            case 0:
                EditText searchField = ((CountryListFragment) this.target).searchField;
                if (searchField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("input");
                    throw null;
                }
                // Emptying the text also fires the field's text-change stream that the fragment
                // subscribes to.
                searchField.setText("");
                CountryListFragment countryListFragment = ((CountryListFragment) this.target);
                EditText input = countryListFragment.searchField;
                if (input == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("input");
                    throw null;
                }
                AppUtils.showKeyboard(countryListFragment, input);
                return;
            case 1:
                CountryListFragment.selectFirstCountry((CountryListFragment) this.target);
                return;
            case 2:
                FragmentManager fragmentManager = ((CountryListFragment) this.target).getFragmentManager();
                // getFragmentManager returns null when the fragment is not attached, and then
                // nothing is popped.
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                return;
            default:
                // Any other type throws a NullPointerException.
                throw null;
        }
    }
}
