/*
 * Creates an authorize track on the test backend, opens the send-auth-to-track screen for a
 * signed-in account and that track, and confirms its dialog. After the screen finishes with
 * RESULT_OK, the track is exchanged for a token whose owner must be the confirmed account, which
 * shows that the screen attached the account to the track.
 */
package com.yandex.passport.internal.ui.authwithtrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The user confirms the account, and the track a page started signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendAuthToTrackActivityTest extends LoginScreensTestBase {

    @Test
    public void signInIsSentToTheTrack() throws Exception {
        MasterAccount alice = signedIn("alice");
        BackendClient backend = component().getClientChooser().getBackendClient(Environment.PRODUCTION);
        // The track is created on the backend so that the later exchange can read which account
        // was sent to it.
        String trackId = backend.createTrackCode("authorize", null);
        SendAuthToTrackActivity activity = Robolectric.buildActivity(SendAuthToTrackActivity.class,
                SendAuthToTrackActivity.createIntent(context, alice.getUid(), trackId)).setup().get();

        // The confirmation dialog appears asynchronously, and ShadowDialog gives the most recently
        // shown one.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // fetchParsedToken turns the track into a token and fetchMasterTokenUser resolves its
        // owner, so the check goes through the backend and not through the screen's result.
        assertEquals(alice.getUid().getValue(),
                backend.fetchMasterTokenUser(backend.fetchParsedToken(trackId)).getUid());
    }
}
