/*
 * Drives the app through a StartApp.Host that keeps the activity stack: it starts the activities
 * the app asks for and closes those that finish. run alternates the host's settling with advancing
 * the main looper's clock until nothing more starts or closes. Before each test the preferences
 * are reset for a later launch and the network is reported online; after it every screen is
 * closed. Helpers pick places by typing into the suggestion field, read texts off the screen and
 * save history entries straight into the database. FavoritesTest reuses them through an instance.
 */
package ru.yandex.mobile.avia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import app.core.AppPreferences;
import app.search.history.SearchUrlParser;
import app.search.history.view.SearchOptionsFragment;
import app.search.web.SearchWebViewFragment;
import app.util.ShortcutsHelper;
import backend.BackendServer;
import com.yandex.metrica.YandexMetrica;
import ru.yandex.mobile.avia.kotlin.ui.activity.WebViewActivity;
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar;
import ru.yandex.mobile.avia.persistence.SearchOptions;
import ru.yandex.mobile.avia.persistence.db.DbHelper;
import ru.yandex.mobile.avia.ui.activity.SplashActivity;

/**
 * The search screens as the user drives them on a later launch, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The host's log goes to a byte stream nobody reads.
     */
    final StartApp.Host host = new StartApp.Host(new PrintStream(new ByteArrayOutputStream()), null);

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class.
        BackendServer.start();
    }

    @Before
    public void laterLaunchOnline() {
        // the preferences of this test's application, on a device in Russia (no network country)
        AppPreferences.staticInstance = null;
        // The app starts as on a later launch, not a first one.
        AppPreferences.getInstance().preferences.edit().putBoolean("pref_first_launch", false).commit();
        online(true);
    }

    @After
    public void forgetThePreferences() {
        // the screens close (their presenters leave the event bus, which outlives the test), and
        // the next test's application reads its own device
        host.closeAll();
        AppPreferences.staticInstance = null;
    }

    public static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new capabilities object has none; without the internet capability the network reads as
        // offline.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // The capabilities apply to the active network, the one the app's checks look at.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Lets the main thread run until the condition holds. */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds of 10 ms, about ten seconds plus idling; the final assertion fails
        // when the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /** Starts the app through its launcher activity with the intent's extras and data. */
    Activity open(Intent intent) throws Exception {
        // Only the target class is replaced by SplashActivity; the intent's action, data and
        // extras are kept.
        host.start(intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class), null, -1);
        run();
        return top();
    }

    Activity top() {
        return host.stack.peek().activity();
    }

    /** Lets the app run: its threads, the main thread and its clock, the activities it starts. */
    void run() throws Exception {
        // At most 20 rounds of 500 ms, so about ten seconds of app time. Because of the
        // short-circuit, closeFinished is called only in a round where nothing was started, so a
        // finished activity is closed a round later. The loop ends once a round neither started
        // nor closed anything; the extra settle takes up work the last idle queued.
        for (int i = 0; i < 20; i++) {
            host.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (!host.followStarted() && !host.closeFinished()) {
                host.settle();
                return;
            }
        }
    }

    void click(int id) throws Exception {
        top().findViewById(id).performClick();
        run();
    }

    String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** The texts the user sees on the screen. */
    List<String> screen() {
        List<String> texts = new ArrayList<>();
        // Walks the window's whole view tree, so texts in dialogs drawn in other windows are not
        // included.
        StartApp.Host.collectTexts(top().getWindow().getDecorView(), texts);
        return texts;
    }

    /** Opens a place row of the form, types the query and picks the first place suggested. */
    RecyclerView pick(int row, String query) throws Exception {
        click(row);
        ((EditText) top().findViewById(R.id.fragment_search_direction_input)).setText(query);
        run();
        RecyclerView list = top().findViewById(R.id.search_options_place_suggest_list);
        // Position 0 is a header, so a place is picked only when at least one follows; with the
        // header alone the form keeps its value.
        if (list.getAdapter().getItemCount() > 1) {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            run();
        }
        return list;
    }

    SearchOptionsFragment form() {
        // The fragment in the main container, cast to the form; another fragment there fails the
        // cast.
        return (SearchOptionsFragment) ((FragmentActivity) top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void placesAreSuggestedByTheServerAndPicked() throws Exception {
        open(new Intent());
        RecyclerView list = pick(R.id.search_options_to_row, "Са");
        // a header and the one city whose name starts so
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Санкт-Петербург LED", text(R.id.search_options_to_title));
        assertEquals("c2", form().getSearchOptions().getToId());
    }

    @Test
    public void backWithTheSideMenuOpenOnlyClosesTheMenu() throws Exception {
        open(new Intent());
        ((CustomToolbar) top().findViewById(R.id.search_options_toolbar)).leftBtn.performClick();
        run();
        DrawerLayout drawer = top().findViewById(R.id.drawLayout);
        // the frame that ends the menu's slide, which Robolectric does not draw
        drawer.computeScroll();
        run();
        assertTrue(drawer.isDrawerOpen(top().findViewById(R.id.navigation)));
        Activity main = top();
        // Back closes the menu, and the activity stays on the form.
        main.onBackPressed();
        run();
        assertFalse(main.isFinishing());
        assertEquals("MainActivity [SearchOptionsFragment]", StartApp.Host.describe(main));
    }

    @Test
    public void theSwapTradesTheDepartureAndTheArrival() throws Exception {
        open(new Intent());
        pick(R.id.search_options_from_row, "Мо");
        pick(R.id.search_options_to_row, "Са");
        click(R.id.search_options_swap_btn);
        assertEquals("Санкт-Петербург LED", text(R.id.search_options_from_title));
        assertEquals("Москва MOW", text(R.id.search_options_to_title));
        assertEquals("c213", form().getSearchOptions().getToId());
    }

    @Test
    public void theFormRefusesTheSamePlaceAPastDateAndNoConnection() throws Exception {
        open(new Intent());
        pick(R.id.search_options_from_row, "Мо");
        // This query picks a place the form treats as the departure itself, as the message below
        // shows.
        pick(R.id.search_options_to_row, "Ше");
        click(R.id.search_options_find_btn);
        assertTrue(screen().contains("Departure and arrival are the same place."));

        pick(R.id.search_options_to_row, "Са");
        // Two days back, at 86 400 000 ms per day.
        form().getSearchOptions().setForwardDate(new Date(System.currentTimeMillis() - 2 * 86400000L));
        click(R.id.search_options_find_btn);
        assertTrue(screen().contains("The date has passed. Choose another date."));
        // The refused date is cleared from the form.
        assertNull(form().getSearchOptions().getForwardDate());

        online(false);
        click(R.id.search_options_find_btn);
        assertTrue(screen().contains("No internet connection."));
        // Offline, the search is not saved and the form stays on screen.
        assertTrue(DbHelper.getSearchOptionsDao().loadAll().isEmpty());
        assertNotNull(form());
    }

    /** Searches from Moscow to Saint Petersburg; the results page is on screen. */
    void search() throws Exception {
        open(new Intent());
        pick(R.id.search_options_from_row, "Мо");
        pick(R.id.search_options_to_row, "Са");
        click(R.id.search_options_find_btn);
    }

    ShadowWebView page(int id) {
        return shadowOf((WebView) top().findViewById(id));
    }

    @Test
    public void aSearchIsSavedAndItsResultsPageLoadsWithTheAppsHeaders() throws Exception {
        search();
        SearchOptions saved = DbHelper.getSearchOptionsDao().loadAll().get(0);
        // The place id joins the from id and the to id with an underscore: c213 and c2 give
        // "c213_c2".
        assertEquals("c213_c2", saved.calculatePlaceId());
        ShadowWebView page = page(R.id.fragment_webview_search);
        assertEquals(SearchUrlParser.buildSearchUrl("booking.example", saved).toString(), page.getLastLoadedUrl());
        assertEquals("android", page.getLastAdditionalHttpHeaders().get("X-Avia-Platform"));
        // "false" because this search is not a favorite.
        assertEquals("false", page.getLastAdditionalHttpHeaders().get("X-Avia-State-Is-Favorite"));
    }

    @Test
    public void thePagesBridgeCallsDoTheirParts() throws Exception {
        search();
        SearchWebViewFragment.JsInterface bridge = (SearchWebViewFragment.JsInterface)
                page(R.id.fragment_webview_search).getJavascriptInterface("AndroidNativeInterface");
        bridge.reachMetrikaGoal("{\"action\":\"results/filter\",\"params\":{\"stops\":\"0\"}}");
        // The goal is recorded as the action followed by its params map.
        assertTrue(YandexMetrica.reported.contains("results/filter {stops=0}"));

        bridge.sharePage("{\"url\":\"https://booking.example/search/?x=1\",\"title\":\"Flights\"}");
        // Sharing opens a chooser whose EXTRA_INTENT carries the page's URL as text.
        Intent chooser = shadowOf(top()).getNextStartedActivityForResult().intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://booking.example/search/?x=1", share.getStringExtra(Intent.EXTRA_TEXT));

        // The relative redirect URL is resolved against the booking host, as the assertion below
        // shows.
        bridge.buyTickets("{\"offer\":{\"forward\":[]},\"redirectUrl\":\"/redirect/?offer=7\"}");
        run();
        assertTrue(top() instanceof WebViewActivity);
        assertEquals("https://booking.example/redirect/?offer=7", page(R.id.activity_webview_web).getLastLoadedUrl());
        assertEquals("android", page(R.id.activity_webview_web).getLastAdditionalHttpHeaders().get("X-Avia-Platform"));
        // Closing the purchase screen returns to the results, whose bridge is used again below.
        top().finish();
        run();

        bridge.showSearchForm("{}");
        run();
        assertNotNull(form());
    }

    @Test
    public void thePageClientsFollowTheSearchOpenOtherSitesAndShowErrors() throws Exception {
        search();
        WebView web = top().findViewById(R.id.fragment_webview_search);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // a new search made on the page goes to the history and to the form
        client.onPageStarted(web, "https://booking.example/search/?fromId=c2&toId=c54&when=2031-05-04", null);
        assertEquals(2, DbHelper.getSearchOptionsDao().loadAll().size());
        assertEquals("c54", AppPreferences.getInstance().getCurrentSearchOptions().getToId());

        // another site opens in its own screen, which closes on the site's error redirect
        assertTrue(client.shouldOverrideUrlLoading(web, "https://partner.example/buy"));
        run();
        WebView other = top().findViewById(R.id.activity_webview_web);
        assertEquals("https://partner.example/buy", shadowOf(other).getLastLoadedUrl());
        shadowOf(other).getWebChromeClient().onReceivedTitle(other, "Partner");
        assertTrue(screen().contains("Partner"));
        // The error redirect closes the other screen and shows the message.
        shadowOf(other).getWebViewClient().onPageStarted(other, "https://booking.example/redirect/error/", null);
        run();
        assertTrue(screen().contains("Something went wrong."));

        // a page that can't be reached shows the error view, whose retry searches again
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://booking.example/");
        assertTrue(screen().contains("Санкт-Петербург — Екатеринбург"));
        click(R.id.webview_search_error_retry);
        assertEquals("c54", Uri.parse(page(R.id.fragment_webview_search).getLastLoadedUrl()).getQueryParameter("toId"));
    }

    /** Saves a search to the history as the form does, made the given number of days ago. */
    static void saved(String fromId, String toId, int daysAgo) {
        SearchOptions search = new SearchOptions();
        search.setFromId(fromId);
        search.setToId(toId);
        // A week ahead, so the date is not past when the form or history reads it.
        search.setForwardDate(new Date(System.currentTimeMillis() + 7 * 86400000L));
        search = SearchOptions.prepareForSaving(search);
        // daysAgo 3 stamps the search 3 × 86 400 000 ms before now; the long constant keeps the
        // product from overflowing int.
        search.setSearchDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        DbHelper.getSearchOptionsDao().insertOrReplace(search);
    }

    void openHistory() throws Exception {
        ((CustomToolbar) top().findViewById(R.id.search_options_toolbar)).rightBtnContainer.getChildAt(0).performClick();
        run();
    }

    @Test
    public void theHistoryListsByDateFillsTheFormAndDeletes() throws Exception {
        saved("c213", "c2", 0);
        saved("c213", "c54", 3);
        open(new Intent());
        openHistory();
        List<String> texts = screen();
        assertEquals(Arrays.asList("Search history", "Today", "Москва MOW → Санкт-Петербург LED"), texts.subList(0, 3));
        assertEquals(Arrays.asList("3 days ago", "Москва MOW → Екатеринбург SVX"), texts.subList(4, 6));

        RecyclerView list = top().findViewById(R.id.search_history_list);
        // Positions are: 0 the "Today" header, 1 its row, 2 the "3 days ago" header, 3 its row.
        // Deleting row 3 leaves 2 items and one stored search.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.vh_history_item_delete_btn).performClick();
        run();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, DbHelper.getSearchOptionsDao().loadAll().size());

        // Tapping a row fills the form with that search.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vh_history_item_surface).performClick();
        run();
        assertEquals("Санкт-Петербург LED", text(R.id.search_options_to_title));
    }

    @Test
    public void aLinkOpensItsResultsAndTheHistoryShortcutItsScreen() throws Exception {
        String link = "https://booking.example/search/?fromId=c213&toId=c2&when=2031-05-04";
        // A results link opened from outside loads exactly that URL.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertEquals(link, page(R.id.fragment_webview_search).getLastLoadedUrl());

        saved("c213", "c2", 0);
        top().onBackPressed();
        run();
        openHistory();
        // The label is the route's codes and the forward date as dd.MM.
        ShortcutInfo shortcut = ShortcutsHelper.shortcutManager.getDynamicShortcuts().get(0);
        assertEquals("MOW-LED, " + new SimpleDateFormat("dd.MM").format(DbHelper.getSearchOptionsDao().loadAll().get(0).getForwardDate()),
                shortcut.getShortLabel().toString());
        top().onBackPressed();
        run();
        // The shortcut's intent opens the main activity on the history screen.
        open(shortcut.getIntent());
        assertEquals("MainActivity [SearchHistoryFragment]", StartApp.Host.describe(top()));
    }
}
