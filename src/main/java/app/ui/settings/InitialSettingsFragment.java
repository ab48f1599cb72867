/*
 * First-run settings screen where the user picks the app country and confirms. Tapping the country
 * row replaces this fragment with a country list on the back stack. The list reports the pick
 * through onCountrySelected, which logs it, saves it to the preferences and shows it if the view
 * exists. Returning from the list rebuilds the view, and onResume then reads the saved country
 * again. The done button tells the hosting activity, if it implements SelectCountryListener. The
 * OrderView methods are left empty.
 */
package app.ui.settings;

import app.analytics.Analytics;
import app.api.ApiSession;
import app.common.L10N;
import app.countries.list.CountryListFragment;
import app.countries.list.CountrySelectionListener;
import app.flights.presenter.BasePresenter;
import app.flights.presenter.MainPresenter;
import app.ui.BasePresenterFragment;
import app.ui.view.OrderView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;

public final class InitialSettingsFragment extends BasePresenterFragment implements OrderView, CountrySelectionListener {
    /**
     * Set in onViewCreated. showCountry throws if it runs with a code before that.
     */
    public TextView countryTextView;

    public interface SelectCountryListener {
        void onSelectCountry();
    }

    @Override
    public BasePresenter createPresenter(Bundle bundle) {
        return new MainPresenter(bundle, this);
    }

    /**
     * A null code is ignored, so a preference with no country leaves the previous text in place.
     */
    public final void showCountry(String str) {
        if (str != null) {
            TextView textView = this.countryTextView;
            if (textView != null) {
                textView.setText(L10N.getCountryName(str, null));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("countryTextView");
                throw null;
            }
        }
    }

    @Override
    public void onCountrySelected(String countryCode) {
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        // The event records the previous country as from and the new one as to. It must therefore
        // be sent before the new value is saved on the next line.
        Analytics.reportEvent("initial_settings/country", MapsKt.mapOf(new Pair<>("from", getConfig().getAppCountry()), new Pair<>("to", countryCode)));
        getConfig().setAppCountry(countryCode);
        // While the country list replaces this fragment, its view is destroyed and viewCreated is
        // false, so only the saved preference changes. The text is updated when the screen
        // resumes.
        if (this.viewCreated) {
            showCountry(countryCode);
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void clearContent() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorType(ApiSession apiSession, Throwable th) {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_initial_settings, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…ttings, container, false)");
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        String appCountry = getConfig().getAppCountry();
        getConfig().getCurrencyCode();
        getConfig().getLanguageCode();
        showCountry(appCountry);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.initial_settings_country);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.initial_settings_country)");
        this.countryTextView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.initial_settings_country_row);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.i…ial_settings_country_row)");
        ((LinearLayout) findViewById2).setOnClickListener(new InitialSettingsClickListener(0, this));
        View findViewById3 = view.findViewById(R.id.initial_settings_done);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.initial_settings_done)");
        ((TextView) findViewById3).setOnClickListener(new InitialSettingsClickListener(1, this));
    }

    /**
     * Shared click handler. Index 0 opens the country list and index 1 finishes the step through
     * the activity; any other index throws a NullPointerException.
     */
    public static final class InitialSettingsClickListener implements View.OnClickListener {
        public final int index;
        public final Object target;

        public InitialSettingsClickListener(int i, Object obj) {
            this.index = i;
            this.target = obj;
        }

        @Override
        public final void onClick(View view) {
            int i = this.index;
            if (i == 0) {
                InitialSettingsFragment fragment = (InitialSettingsFragment) this.target;
                CountryListFragment countryList = CountryListFragment.newInstance(fragment, true);
                Intrinsics.checkParameterIsNotNull(countryList, "fragment");
                Intrinsics.checkParameterIsNotNull("SelectCountriesFragment", "tag");
                // A fragment that is no longer attached has no manager, and this throws.
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(transaction, "fragmentManager!!.beginTransaction()");
                // Reordering is allowed and all four animations are zero, so the swap happens
                // without transition animations.
                transaction.setReorderingAllowed(true);
                transaction.setCustomAnimations(0, 0, 0, 0);
                // Adding to the back stack under the tag lets back navigation return to this
                // screen instead of leaving it.
                transaction.addToBackStack("SelectCountriesFragment");
                // Replace removes the fragments currently in splash_container before adding the
                // list.
                transaction.replace(R.id.splash_container, countryList, "SelectCountriesFragment");
                transaction.commit();
            } else if (i == 1) {
                FragmentActivity activity = ((InitialSettingsFragment) this.target).getActivity();
                // If the activity does not implement the listener, or is null, the tap does
                // nothing.
                if (!(activity instanceof SelectCountryListener)) {
                    activity = null;
                }
                SelectCountryListener listener = (SelectCountryListener) activity;
                if (listener != null) {
                    listener.onSelectCountry();
                }
            } else {
                throw null;
            }
        }
    }
}
