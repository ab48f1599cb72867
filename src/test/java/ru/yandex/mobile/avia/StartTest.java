package ru.yandex.mobile.avia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The start as StartApp runs it: a first launch on a device in Germany walks the welcome screen,
 * the country step and the consent to the search form; a later launch goes straight there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.DeviceTelephony.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void onThisDevice() {
        // the preferences of this test's application (another test's may be kept in the static)
        app.core.AppPreferences.staticInstance = null;
    }

    @Test
    public void firstLaunchWalksToTheSearchFormAndALaterOneGoesStraightThere() throws Exception {
        StartApp.Host host = new StartApp.Host(new PrintStream(new ByteArrayOutputStream()), null);
        host.launch();
        assertEquals(Arrays.asList("WelcomeActivity", "SplashActivity [InitialSettingsFragment]",
                "GDPRActivity", "MainActivity [SearchOptionsFragment]"), host.screens);
        host.closeAll();
        host.screens.clear();
        host.launch();
        assertEquals(Arrays.asList("MainActivity [SearchOptionsFragment]"), host.screens);
    }
}
