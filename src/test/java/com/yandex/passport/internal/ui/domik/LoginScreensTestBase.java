/*
 * Starts the test sign-in server, gives the device an id, and initializes the library against that
 * server before every test, then stops the server after each test. Subclasses open the login flow
 * with startRouter, which launches the login intent's RouterActivity and keeps the first activity
 * it starts for a result in started. resultUid later hands the finished screens' result back to
 * that router, so startRouter must run first. await and assertShown run the main looper while they
 * poll, so work posted to the main thread gets to happen.
 */
package com.yandex.passport.internal.ui.domik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderMethod;
import com.yandex.passport.internal.ui.router.RouterActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import signin.SignInServer;

/**
 * The SDK set up against the sign-in stand-in, and the login intent's router as the application
 * starts it and reads its result back.
 */
public abstract class LoginScreensTestBase {
    protected final Application context = RuntimeEnvironment.getApplication();
    protected SignInServer server;
    protected RouterActivity router;
    protected Intent started;

    @Before
    public void setUp() throws Exception {
        // The server must start before initialization, because properties() reads its host.
        server = SignInServer.start();
        // A device has an id, which the sign-in requests carry.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Passport.initializePassport(context, properties().build());
    }

    /** What the application initializes the library with. */
    protected Properties.Builder properties() {
        // Subclasses may override this to add settings; the production credentials and the backend
        // host set to the server keep every request inside the test.
        return new Properties.Builder()
                .addCredentials(Environment.PRODUCTION, ClientToken.Companion.create("app-client", "app-secret"))
                .setBackendHost(server.host());
    }

    /** The library's graph, as initializing it joined it in this process. */
    protected static Component component() {
        return DaggerWrapper.getComponent();
    }

    /** Calls the library's provider as the library's API does; an exception it answers with is thrown. */
    protected Bundle call(ProviderMethod method, Bundle extras) throws Exception {
        // The method is sent by its enum name with no string argument; the provider reports a
        // failure inside the returned bundle instead of throwing.
        Bundle result = context.getContentResolver().call(InternalProvider.getProviderUri(context), method.name(), null, extras);
        if (result.containsKey(InternalProvider.KEY_EXCEPTION)) {
            // The serialized exception is cast back to Exception, so the caller sees the
            // provider's own exception type.
            throw (Exception) result.getSerializable(InternalProvider.KEY_EXCEPTION);
        }
        return result;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 rounds, each running the main looper's queued tasks and then sleeping 10 ms,
     * so a condition gets at least 5 seconds; the condition is checked once more after the loop,
     * so one that turned true during the last sleep still passes and a false one fails with the
     * message.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    /** An account of the stand-in, signed in on the device as the login screens store it. */
    protected com.yandex.passport.internal.MasterAccount signedIn(String login) throws Exception {
        return signedIn(server, login);
    }

    /** An account of the given stand-in, signed in on the device by the library this process runs. */
    public static com.yandex.passport.internal.MasterAccount signedIn(SignInServer server, String login) throws Exception {
        // The account gets the password used just below, so the two must stay equal.
        server.addAccount(login, "secret-1", null, "First", login);
        com.yandex.passport.account.sync.LoginHelper helper = component().getLoginHelper();
        // The track id opened here is what the password step below continues.
        String trackId = helper.startAuthorization(Environment.PRODUCTION, login, false, false, "en", null, null, null).getTrackId();
        return helper.authorizeByPassword(Environment.PRODUCTION, trackId, login, null, null, "secret-1").getMasterAccount();
    }

    /** Starts the login intent's router; gives what it opens first. */
    protected Intent startRouter(PassportLoginProperties properties) throws InterruptedException {
        // The intent comes from the public API, as an application would build it; setup() takes
        // the router through create, start and resume.
        router = Robolectric.buildActivity(RouterActivity.class,
                Passport.createPassportApi(context).createLoginIntent(context, properties)).setup().get();
        ShadowActivity shadow = shadowOf(router);
        // The router starts its screens only after work on the main looper, so this polls until it
        // has.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        // Taking the started intent consumes it; it is kept in started so resultUid can answer
        // that same request.
        started = shadow.getNextStartedActivityForResult().intent;
        return started;
    }

    /** The uid the application reads from the router once the screens are done. */
    protected long resultUid(Activity screens) throws InterruptedException {
        // A screen calls finish after setting its result, so isFinishing marks the point where the
        // result is ready.
        await(screens::isFinishing);
        // Robolectric delivers no result between activities by itself; this hands the screens'
        // code and intent to the router as the answer to started.
        shadowOf(router).receiveResult(started, shadowOf(screens).getResultCode(), shadowOf(screens).getResultIntent());
        // The router's own result intent is what the application receives; the public API parses
        // it to a uid.
        return Passport.createPassportLoginResult(shadowOf(router).getResultIntent()).getUid().getValue();
    }

    /** The screen comes to show the message in the view (a typed login's check comes a moment later). */
    public static void assertShown(Activity screen, int id, int message) throws InterruptedException {
        String text = screen.getString(message);
        await(() -> {
            // Each round also moves the main looper's clock 100 ms ahead, so delayed work such as
            // the typed login's check runs without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView view = screen.findViewById(id);
            // The view must exist, be visible and show exactly the message text; otherwise the
            // round fails and polling goes on.
            return view != null && view.isShown() && text.equals(view.getText().toString());
        });
    }
}
