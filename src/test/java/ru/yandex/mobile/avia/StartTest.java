/*
 * Two Robolectric tests drive the app through StartApp.Host against the local backend, which both
 * tests share for the whole class. The first test checks which screens each of two launches
 * reaches. The second adds a city on the backend between launches, then checks that the app's
 * place lookup and the search form's destination row pick it up.
 */
package ru.yandex.mobile.avia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.net.helper.PlaceSuggestRepository;
import backend.BackendServer;

/**
 * The start as StartApp runs it: a first launch on a device in Germany walks the welcome screen,
 * the country step and the consent to the search form; a later launch goes straight there; the
 * jobs the launches enqueue run. As in StartApp, the graphics are native, which gives this class
 * a sandbox of its own: the app keeps the Application it first sees in statics, as its one
 * process would (SessionManager.context), so the test that follows the app's files across
 * launches comes first (by name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.DeviceTelephony.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // start() also sets avia.api.baseUrl to this server's address, so it runs once before any
        // test launches the app; later start() calls return the same server.
        BackendServer.start();
    }

    @Before
    public void onThisDevice() {
        // the preferences of this test's application (another test's may be kept in the static)
        app.core.AppPreferences.staticInstance = null;
    }

    @Test
    public void firstLaunchWalksToTheSearchFormAndALaterOneGoesStraightThere() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything the host prints goes into printed, which the last assertion searches, while
        // screens collects the names of the screens each launch reaches.
        StartApp.Host host = new StartApp.Host(new PrintStream(printed), null);
        host.launch();
        assertEquals(Arrays.asList("WelcomeActivity", "SplashActivity [InitialSettingsFragment]",
                "GDPRActivity", "MainActivity [SearchOptionsFragment]"), host.screens);
        // Closing all screens, clearing the recorded ones and emptying printed lets the second
        // launch's checks see only what that launch did.
        host.closeAll();
        host.screens.clear();
        printed.reset();
        host.launch();
        assertEquals(Arrays.asList("MainActivity [SearchOptionsFragment]"), host.screens);
        // the search form is started once, not a second time over itself
        assertFalse(printed.toString(), printed.toString().contains("MainActivity gets a new intent"));
    }

    @Test
    public void aPlaceTheServerAddsAfterALaunchIsInThePlaceTableAfterTheNextOneAndFillsTheRow() throws Exception {
        // SearchTest is used here only for its host and its pick and text helpers.
        SearchTest app = new SearchTest();
        SearchTest.online(true);
        app.host.launch();
        app.host.closeAll();
        // addPlace moves the ru dictionary's Last-Modified at least one second past its old value.
        // The app's next If-Modified-Since request therefore gets the whole dictionary instead of
        // a 304.
        BackendServer.start().addPlace("ru", "cities", "c65", "Новосибирск", "OVB", null);
        try {
            // this launch's dictionary update fetches the changed dictionary, the next one imports it
            app.host.launch();
            app.host.closeAll();
            app.host.launch();
            assertEquals("Новосибирск", PlaceSuggestRepository.getSuggestName("c65"));
            app.pick(R.id.search_options_to_row, "Но");
            assertEquals("Новосибирск OVB", app.text(R.id.search_options_to_title));
        } finally {
            // reset drops the added city and every session. This one server, kept in a static,
            // outlives the test and serves every other test in the class loader.
            BackendServer.start().reset();
        }
    }
}
