/*
 * Drives the settings screen, the country list, About, the account switch, the consent switch and
 * push notifications through the SearchTest app driver on a later online launch. Each test gets a
 * freshly reset BackendServer. Most tests open settings from the side menu, tap rows, then check
 * AppPreferences, the DbHelper tables, the backend's session count or last session request, and
 * the intents the screen started. The sign-in server is started once per class and shared by all
 * tests; account tests add their own accounts to it. Push tests start PushService directly and
 * open the resulting notification's content intent.
 */
package ru.yandex.mobile.avia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.AppPreferences;
import app.data.tasks.AddFavoriteTask;
import app.data.tasks.AddFlightsTask;
import app.data.tasks.FlightListCache;
import app.flights.presenter.SessionUpdatedEvent;
import app.task.TaskManager;
import backend.BackendServer;
import signin.SignInServer;
import ru.yandex.mobile.avia.kotlin.api.push.PushService;
import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.Flight;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

/**
 * The settings screen, the country list and About as the user drives them on a later launch,
 * against the backend stand-in (and the sign-in stand-in for the account switch); the offline
 * message; pushes as the push service hands them to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The app as the search tests drive it. */
    final SearchTest app = new SearchTest();
    /** The sign-in server the app's accounts library is pointed at when the app starts. */
    static SignInServer signIn;

    /**
     * Runs once per class, so every test talks to the same SignInServer instance held in the
     * static field.
     */
    @BeforeClass
    public static void startTheSignInServer() throws Exception {
        signIn = SignInServer.start();
    }

    @Before
    public void laterLaunchOnline() throws Exception {
        // Reset before the launch so sessionCount() and lastHello() reflect only the sessions
        // opened by this test.
        BackendServer.start().reset();
        app.laterLaunchOnline();
    }

    @After
    public void forgetThePreferences() {
        // Without this, the country, consent and account a test stores would carry into the next
        // test.
        app.forgetThePreferences();
    }

    /** Opens the app and its settings from the side menu. */
    void settings() throws Exception {
        // An empty intent; the side menu is then driven directly through its menu, without opening
        // the drawer.
        app.open(new Intent());
        ((NavigationView) app.top().findViewById(R.id.navigation)).getMenu()
                .performIdentifierAction(R.id.menu_item_settings, 0);
        // Lets the fragment switch and any work it posts finish before callers read the screen.
        app.run();
    }

    String screen() {
        // Gives the "Activity [visible fragments]" form that the assertions compare against, e.g.
        // "MainActivity [SettingsFragment]".
        return StartApp.Host.describe(app.top());
    }

    boolean checked(int id) {
        // The cast throws ClassCastException if the id is not a SwitchCompat, so only switch rows
        // may be passed.
        return ((androidx.appcompat.widget.SwitchCompat) app.top().findViewById(id)).isChecked();
    }

    /** A tap whose screen the host does not start (another application's). */
    void click(int id) {
        // No run() follows, so a started intent stays queued on the activity's shadow where
        // started() can read it.
        app.top().findViewById(id).performClick();
    }

    Intent started() {
        // Each call takes the next recorded start off the top activity's queue; null means nothing
        // more was started, which the offline test relies on.
        ShadowActivity.IntentForResult started = shadowOf(app.top()).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void theCountryListFiltersAndAPickRefreshesTheSession() throws Exception {
        settings();
        app.click(R.id.settings_country_row);
        assertEquals("MainActivity [CountryListFragment]", screen());
        ((EditText) app.top().findViewById(R.id.fragment_countries_search_field)).setText("УКР");
        app.run();
        RecyclerView list = app.top().findViewById(R.id.fragment_countries_list);
        List<String> rows = new ArrayList<>();
        StartApp.Host.collectTexts(list, rows);
        // The result holds two rows: a one-letter heading row, then the single matching country.
        assertEquals("[У, Украина]", rows.toString());

        // Position 1 is the country, because position 0 is the letter heading.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.run();
        assertEquals("MainActivity [SettingsFragment]", screen());
        assertEquals("Украина", app.text(R.id.settings_country));
        // The stored value is the country code, not the shown name.
        assertEquals("UA", AppPreferences.getInstance().getAppCountry());
        // the new session is the country's: the stand-in named its city
        assertEquals("c143", AppPreferences.getInstance().getCity());
    }

    @Test
    public void theRowsClearTheHistorySwitchPushWriteToUsAndOpenAbout() throws Exception {
        // Seeds one saved search so that clearing the history has a row to delete.
        SearchTest.saved("c213", "c2", 0);
        settings();
        app.click(R.id.settings_clean_history);
        assertTrue(DbHelper.getSearchOptionsDao().loadAll().isEmpty());
        // Once the history is empty, the row is disabled.
        assertFalse(app.top().findViewById(R.id.settings_clean_history).isEnabled());

        // The count is read before the toggle, so the +1 below shows that changing the push
        // setting opens exactly one new session.
        int sessions = BackendServer.start().sessionCount();
        app.click(R.id.settings_switch_push_notification);
        assertFalse(AppPreferences.getInstance().isPushNotificationEnabled());
        assertEquals(sessions + 1, BackendServer.start().sessionCount());

        // Uses the local click so the mail intent is left for started() instead of being followed
        // by the host.
        click(R.id.settings_create_review);
        // The started intent wraps the mail intent in EXTRA_INTENT; its mailto URI's
        // scheme-specific part is the address.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@booking.example", mail.getData().getSchemeSpecificPart());
        // The prefilled body reports the push setting that was just switched off.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Push: false"));

        app.click(R.id.settings_about_program);
        assertEquals("MainActivity [AboutProgramFragment]", screen());
        // Both About links leave the app, so they are read from started() rather than followed.
        click(R.id.about_program_other_apps);
        assertEquals("market://dev?id=PLAY_DEVELOPER_ID", started().getDataString());
        click(R.id.about_program_licence);
        assertEquals("https://booking.example/legal/ru", started().getDataString());
    }

    /** Types into a field of the login screens on top and taps Next. */
    void enter(int field, String text) throws Exception {
        // The login screens come up asynchronously, so the field may not exist yet when this is
        // called.
        SearchTest.await(() -> app.top().findViewById(field) != null);
        ((EditText) app.top().findViewById(field)).setText(text);
        app.click(com.yandex.passport.R.id.button_next);
    }

    /** The OAuth token the backend's last session was asked with belongs to the account. */
    void sessionCarries(Long uid) throws Exception {
        // The body of the backend's most recent session request, as JSON; a missing oauth_token
        // maps to null, so sessionCarries(null) means the session was opened signed out.
        JsonElement token = BackendServer.start().lastHello().get("oauth_token");
        // The sign-in server maps the token back to the uid it was issued for.
        assertEquals(uid, token == null ? null : signIn.clientTokenUid(token.getAsString()));
    }

    @Test
    public void theAccountSwitchSignsInThroughTheLoginScreensAndOut() throws Exception {
        SignInServer.Account account = signIn.addAccount("settings-user", "secret-1", null, "First", "Last");
        settings();
        app.click(R.id.settings_switch_login);
        assertEquals(DomikActivity.class, app.top().getClass());
        enter(com.yandex.passport.R.id.edit_login, "settings-user");
        // A wrong password first, to check the error path before the real sign-in.
        enter(com.yandex.passport.R.id.edit_password, "wrong");
        TextView error = app.top().findViewById(com.yandex.passport.R.id.text_error);
        // The password check answers asynchronously, so the error view only becomes visible later.
        SearchTest.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.top().getString(com.yandex.passport.R.string.passport_error_password_incorrect), error.getText().toString());

        ((EditText) app.top().findViewById(com.yandex.passport.R.id.edit_password)).setText("secret-1");
        app.click(com.yandex.passport.R.id.button_next);
        // The uid is stored only after the sign-in completes; run() then lets the app return to
        // settings.
        SearchTest.await(() -> AppPreferences.getInstance().getYandexUid() != null);
        app.run();
        assertEquals("MainActivity [SettingsFragment]", screen());
        assertEquals(account.uid, AppPreferences.getInstance().getYandexUid().getValue());
        assertTrue(checked(R.id.settings_switch_login));
        // the new session carries the account's token
        sessionCarries(account.uid);

        // A second tap signs out with no login screens in between.
        app.click(R.id.settings_switch_login);
        assertNull(AppPreferences.getInstance().getYandexUid());
        assertFalse(checked(R.id.settings_switch_login));
        sessionCarries(null);
    }

    @Test
    public void aLaterLaunchSignsTheDevicesAccountInAndKeepsIt() throws Exception {
        // The account is signed in on the device before the app starts, so the launch can pick it
        // up without any screen.
        long uid = LoginScreensTestBase.signedIn(signIn, "device-user").getUid().getValue();
        app.open(new Intent());
        SearchTest.await(() -> AppPreferences.getInstance().getYandexUid() != null);
        assertEquals(uid, AppPreferences.getInstance().getYandexUid().getValue());

        // Closing every activity and reopening is the following launch; it lands on search options
        // with the same uid still stored.
        app.host.closeAll();
        app.open(new Intent());
        assertEquals("MainActivity [SearchOptionsFragment]", screen());
        assertEquals(uid, AppPreferences.getInstance().getYandexUid().getValue());
    }

    @Test
    public void anAccountWhoseTokenTheServerTookBackIsAskedToSignInAgain() throws Exception {
        long uid = LoginScreensTestBase.signedIn(signIn, "revoked-user").getUid().getValue();
        app.open(new Intent());
        SearchTest.await(() -> AppPreferences.getInstance().getYandexUid() != null);
        settings();
        // The push toggle is used only to make the app open a new session, here carrying the
        // device account's token.
        app.click(R.id.settings_switch_push_notification);
        sessionCarries(uid);

        // the server takes the tokens back; the next session tells the app, whose next start asks
        // the user to sign in again
        signIn.revokeTokens(uid);
        app.click(R.id.settings_switch_push_notification);
        app.host.closeAll();
        app.open(new Intent());
        // The top activity is AccountNotAuthorizedActivity rather than MainActivity.
        assertEquals(AccountNotAuthorizedActivity.class, app.top().getClass());
    }

    @Test
    public void withdrawingTheConsentRestartsAtSplash() throws Exception {
        // A country of DE with the consent already accepted is the state in which the consent
        // switch can be turned off.
        AppPreferences.getInstance().setAppCountry("DE");
        AppPreferences.getInstance().setGdprAccepted(true);
        settings();
        app.click(R.id.settings_switch_gdpr);
        // Turning the switch off asks for confirmation in an AlertDialog; the positive button
        // confirms.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirmation posted before the preference and
        // activity state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.getInstance().isGdprAccepted());
        assertTrue(app.top().isFinishing());
        assertEquals("ru.yandex.mobile.avia.ui.activity.SplashActivity", started().getComponent().getClassName());
    }

    @Test
    public void offlineTheAccountSwitchShowsTheMessageAndStaysOff() throws Exception {
        settings();
        // Goes offline only after settings is open, so the screen itself loaded while online.
        SearchTest.online(false);
        app.click(R.id.settings_switch_login);
        assertTrue(app.screen().contains("No internet connection."));
        assertFalse(checked(R.id.settings_switch_login));
        // No login activity was started, which null from started() shows.
        assertNull(started());
    }

    /** Delivers a push to the app's push service; the notification it shows. */
    Notification push(String event, String key) throws Exception {
        Bundle data = new Bundle();
        // The "u" payload is JSON carrying the event and the key; the key is placed in it as-is.
        data.putString("u", "{\"e\":\"" + event + "\",\"fk\":\"" + key + "\"}");
        data.putString("header", "Your trip");
        data.putString("title", "Something changed");
        Context context = RuntimeEnvironment.getApplication();
        // Builds the service with the same intent shape used here for delivery, then create() and
        // startCommand(0, 1) run it once.
        Robolectric.buildService(PushService.class, new Intent(context, PushService.class)
                .putExtra("from", "sender").putExtra("data", data)).create().startCommand(0, 1);
        app.run();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected on each call; a second push in the same test passes
        // only if the manager still holds a single notification.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Taps the notification; the screen it opens. */
    String tap(Notification notification) throws Exception {
        // The notification's PendingIntent is opened through the app driver, so the host starts
        // the screen it targets.
        app.open(shadowOf(notification.contentIntent).getSavedIntent());
        return StartApp.Host.describe(app.top());
    }

    @Test
    public void flightAndFavoritePushesShowRefreshAndOpenTheirItems() throws Exception {
        // Adding the flight and favorite through the app's tasks produces the keys the app itself
        // generates; those keys are then used in the pushes.
        TaskManager.run(new AddFlightsTask(Collections.singletonList(new Flight("SU 100", "2031-05-04 10:00")),
                new FlightListCache(false)));
        // The favorite's date is one week ahead: 7 × 86,400,000 ms = 604,800,000 ms, with the L
        // suffix keeping the product a long.
        TaskManager.run(new AddFavoriteTask(new Favorite(null, 1, 0, 0, ClassOfService.ECONOMIC, "c213", "c2",
                new Date(System.currentTimeMillis() + 7 * 86400000L), null, "RUR", 9000.0, 3), new SessionUpdatedEvent()));
        app.run();
        String flight = DbHelper.getFlightDao().loadAll().get(0).getKey();
        String favorite = DbHelper.getFavoriteDao().loadAll().get(0).getFavoriteKey();
        // The rows are deleted so that finding them again after a push shows the push loaded them
        // back.
        DbHelper.getFlightDao().deleteAll();
        DbHelper.getFavoriteDao().deleteAll();

        Notification shown = push("ga", flight);
        assertEquals("Your trip", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Something changed", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(DbHelper.getFlightDao().load(flight));
        assertEquals("MainActivity [FlightsFragment]", tap(shown));

        shown = push("mp", favorite);
        assertEquals(favorite, DbHelper.getFavoriteDao().loadAll().get(0).getFavoriteKey());
        // The favorite push also records its key in the favorites notifications cache.
        assertTrue(AppPreferences.getInstance().favoritesNotificationsCache.contains(favorite));
        assertEquals("MainActivity [FavoritesFragment]", tap(shown));
    }
}
