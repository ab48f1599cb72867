/*
 * Sets up a sign-in track on the test server as another device would, then opens the
 * accept-by-track activity on it and presses accept. The backend calls must run in order: start an
 * auth flow to get a track id, submit the password on it for a master token, create an authorize
 * track code, and attach the account and token to that code. The activity receives the code inside
 * a TrackId extra along with production login properties. After acceptance, the result, the stored
 * accounts and the session timestamp must all show the account.
 */
package com.yandex.passport.internal.ui.authbytrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import com.yandex.passport.R;
import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.storage.PreferencesStorage;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.api.Passport;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.TrackId;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.internal.ui.router.RouterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import signin.SignInServer;

/**
 * A sign-in that another device accepted waits on a track; the user accepts it here, and the
 * account is signed in on this device.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthByTrackActivityTest extends LoginScreensTestBase {

    @Test
    public void acceptedTrackSignsTheAccountIn() throws Exception {
        SignInServer.Account account = server.addAccount("traveller", "secret-1", null, "First", "Last");
        Component component = (Component) DaggerWrapper.getComponent();
        BackendClient backend = component.getClientChooser().getBackendClient(Environment.PRODUCTION);
        // the other device, signed in, accepts the sign-in waiting on the track
        String login = backend.startPaymentAuth("traveller", false, false, null, "en", "app", "1.0", Uri.parse("https://app.example/return"), null).getTrackId();
        // Submitting the right password on that track yields the master token that the later track
        // update needs.
        MasterToken token = backend.submitPasswordWithClient(login, "secret-1", null, null, "app-client", AnalyticsFromValue.CREDENTIALS_LOGIN).getMasterToken();
        String track = backend.createTrackCode("authorize", null);
        // Binding the uid and its master token to the new code is what marks the track as accepted
        // by the signed-in device.
        backend.updateTrackId(Uid.factory.fromValue(account.uid), token, track);

        LoginProperties properties = (LoginProperties) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build()).build();
        // The track travels as a TrackId extra under the key track_id, tied to production.
        Intent start = new Intent(context, AuthByTrackActivity.class).putExtras(properties.toBundle())
                .putExtra("track_id", new TrackId(track, Environment.PRODUCTION, "Browser"));
        AuthByTrackActivity activity = Robolectric.buildActivity(AuthByTrackActivity.class, start).setup().get();
        // The accept dialog is added as a fragment after setup returns, so the test waits until
        // the fragment manager holds one before it clicks that fragment's accept button.
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).requireView()
                .findViewById(R.id.button_accept).performClick();

        // Acceptance completes asynchronously, so the test waits for finishing instead of
        // asserting it at once.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent must parse as a public login result whose uid is the server account's
        // uid.
        assertEquals(account.uid, Passport.createPassportLoginResult(shadowOf(activity).getResultIntent()).getUid().getValue());
        // The account must also be stored on the device, not only returned in the result.
        assertNotNull(component.getAccountsRetriever().retrieve().getMasterAccount(Uid.factory.fromValue(account.uid)));
        // the login flow followed up: the account's session starts with the sign-in
        assertTrue(new SessionData(new PreferencesStorage(context), new Clock()).getTimestamp(Uid.factory.fromValue(account.uid)) > 0);
    }
}
