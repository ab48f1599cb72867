/*
 * Reuses SearchTest's setup and helpers through a field, so the app runs on the same host,
 * preferences and network state. The helpers chain: menu opens a screen, results searches and
 * returns the page's JavaScript bridge, and add calls that bridge with a JSON offer. favorites
 * then opens the list. storedTo reads the local database, which the tests compare with what the
 * screens show; deleting it shows that the list comes from the server.
 */
package ru.yandex.mobile.avia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;

import app.core.AppPreferences;
import app.favorites.ui.FavoritesFragment;
import app.search.history.WebSearchFragment;
import app.search.web.SearchWebViewFragment;
import backend.BackendServer;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

/**
 * Favorites as the user makes and uses them on a later launch, against the backend stand-in:
 * added from the results page's bridge, listed from the server, searched again and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /** The app as the search tests drive it. */
    final SearchTest app = new SearchTest();

    @Before
    public void laterLaunchOnline() throws Exception {
        // The server is reset before the app launches, so no favorite from an earlier test reaches
        // this one.
        BackendServer.start().reset();
        app.laterLaunchOnline();
    }

    @After
    public void forgetThePreferences() {
        app.forgetThePreferences();
    }

    /** Opens a side menu item, or the app when it doesn't run yet. */
    void menu(int item) throws Exception {
        // With no activity yet, the item is ignored and the app starts on its first screen.
        if (app.host.stack.isEmpty()) {
            app.open(new Intent());
        } else {
            ((NavigationView) app.top().findViewById(R.id.navigation)).getMenu().performIdentifierAction(item, 0);
            app.run();
        }
    }

    /** Searches from Moscow to the first place the query suggests, on the date; the results page's bridge. */
    SearchWebViewFragment.JsInterface results(String to, String date) throws Exception {
        menu(R.id.menu_item_search);
        app.pick(R.id.search_options_to_row, to);
        // The date is set straight on the form's options, bypassing the date picker.
        app.form().getSearchOptions().setForwardDate(date(date));
        app.click(R.id.search_options_find_btn);
        WebView page = app.top().findViewById(R.id.fragment_webview_search);
        // The object the page's JavaScript would call under that name.
        return (SearchWebViewFragment.JsInterface) shadowOf(page).getJavascriptInterface("AndroidNativeInterface");
    }

    Fragment screenFragment() {
        return ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static Date date(String date) throws Exception {
        // Parses to local midnight of that day.
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    /** A date as a row shows it, in the device's language. */
    static String day(String date) throws Exception {
        // Formatted with the same pattern as the rows, so the assertions hold in any locale; in an
        // English locale "2031-03-08" becomes "8 March".
        return new SimpleDateFormat("d MMMM").format(date(date));
    }

    void add(SearchWebViewFragment.JsInterface bridge, String currency, double price, int offers) throws Exception {
        // add(bridge, "RUR", 12000, 3) sends
        // {"offersCount":3,"minTariff":{"currency":"RUR","value":12000.0}}; concatenating a double
        // always adds the ".0".
        bridge.addToFavorites("{\"offersCount\":" + offers + ",\"minTariff\":{\"currency\":\"" + currency
                + "\",\"value\":" + price + "}}");
        app.run();
    }

    /** Opens the favorites from the side menu; the list. */
    RecyclerView favorites() throws Exception {
        menu(R.id.menu_item_favorites);
        return app.top().findViewById(R.id.fragment_favorites_list);
    }

    static List<String> storedTo() {
        List<String> to = new ArrayList<>();
        for (Favorite favorite : DbHelper.getFavoriteDao().loadAll()) {
            to.add(favorite.getToId());
        }
        return to;
    }

    void tap(RecyclerView list, int position, int id) throws Exception {
        // The holder exists only for a row that is laid out; run lets the tap's work finish.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        app.run();
    }

    @Test
    public void aSearchIsAddedFromItsResultsOnceAndRemoved() throws Exception {
        SearchWebViewFragment.JsInterface bridge = results("Са", "2031-05-04");
        add(bridge, "RUR", 12000, 3);
        String key = DbHelper.getFavoriteDao().loadAll().get(0).getFavoriteKey();
        // the same search again replaces the one stored, here and on the server
        add(bridge, "RUR", 9000, 5);
        List<Favorite> stored = DbHelper.getFavoriteDao().loadAll();
        assertEquals(1, stored.size());
        // The repeat search replaced the favorite with a new key instead of updating the old one.
        assertNotEquals(key, stored.get(0).getFavoriteKey());
        assertEquals(9000, stored.get(0).getPriceValue(), 0);
        add(results("Ек", "2031-03-08"), "RUR", 7000, 1);
        // With the local copies gone, a count of 2 shows the list was loaded from the server.
        DbHelper.getFavoriteDao().deleteAll();
        assertEquals(2, favorites().getAdapter().getItemCount());

        // Removing from a fresh results page of the first search leaves only the Yekaterinburg
        // favorite (c54) in the database, which the list refilled.
        results("Са", "2031-05-04").removeFromFavorites("{}");
        app.run();
        assertEquals(Arrays.asList("c54"), storedTo());
    }

    @Test
    public void theListShowsTheServersFavoritesByDateInTheirCurrencyAndThePushedOneHighlighted() throws Exception {
        add(results("Са", "2031-05-04"), "RUR", 12345.6, 3);
        add(results("Ек", "2031-03-08"), "USD", 99.4, 1);
        // a device that lost its data gets them back from the server when the list opens
        String pushed = DbHelper.getFavoriteDao().loadAll().get(1).getFavoriteKey();
        DbHelper.getFavoriteDao().deleteAll();
        // commit writes at once, before the list opens and reads the set.
        AppPreferences.getInstance().preferences.edit()
                .putStringSet("pref_favorites_notifications", Collections.singleton(pushed)).commit();
        RecyclerView list = favorites();
        // Sorted by date, so March comes before May. Prices are rounded: 99.4 shows as "$ 99" and
        // 12345.6 as "12 346 ₽", with non-breaking spaces.
        assertEquals(Arrays.asList("Favorites", "Москва MOW → Екатеринбург SVX", day("2031-03-08"), "from $\u00a099",
                "1 option", "Москва MOW → Санкт-Петербург LED", day("2031-05-04"), "from 12\u00a0346\u00a0₽", "3 options"),
                app.screen());
        TextView price = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vh_favorite_item_price);
        // The pushed favorite's price uses the changed-notification color.
        assertEquals(app.top().getColor(R.color.flight_notification_changed_text_color), price.getCurrentTextColor());
    }

    @Test
    public void aFavoriteSearchesAgainAPastOneOffersANewSearchAndOneIsDeleted() throws Exception {
        add(results("Са", "2031-05-04"), "RUR", 12000, 3);
        SearchWebViewFragment.JsInterface bridge = results("Ек", "2031-03-08");
        // a results page left open until its date passed
        ((WebSearchFragment) screenFragment()).searchOptions.setForwardDate(date("2020-03-08"));
        add(bridge, "RUR", 9000, 2);
        RecyclerView list = favorites();
        // Row 1 is the Saint Petersburg favorite; tapping it searches again with that favorite's
        // place and date.
        tap(list, 1, R.id.vh_favorite_item_surface);
        Uri url = Uri.parse(shadowOf((WebView) app.top().findViewById(R.id.fragment_webview_search)).getLastLoadedUrl());
        assertEquals("c2 2031-05-04", url.getQueryParameter("toId") + " " + url.getQueryParameter("when"));

        list = favorites();
        tap(list, 0, R.id.vh_favorite_item_surface);
        // The past favorite, in row 0, opens a dialog; its positive button leads to a new search
        // for the same route.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("The date has passed. Choose another date.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run();
        assertTrue(app.screen().contains("Екатеринбург SVX"));

        list = favorites();
        // The row leaves the list at once; the refresh then reloads from the server, and only c54
        // remains stored.
        tap(list, 1, R.id.vh_favorite_item_delete);
        assertEquals(1, list.getAdapter().getItemCount());
        ((FavoritesFragment) screenFragment()).onRefresh();
        app.run();
        assertEquals(Arrays.asList("c54"), storedTo());
    }
}
