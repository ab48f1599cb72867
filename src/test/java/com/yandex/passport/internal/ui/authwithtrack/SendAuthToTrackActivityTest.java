package com.yandex.passport.internal.ui.authwithtrack;

import static org.junit.Assert.assertEquals;
import static com.yandex.passport.internal.ui.domik.LoginScreensTestBase.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.internal.MasterAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The user confirms the account, and the track a page started signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendAuthToTrackActivityTest {

    @Test
    public void signInIsSentToTheTrack() throws Exception {
        SdkGraph graph = new SdkGraph();
        graph.install();
        MasterAccount alice = graph.signIn("alice");
        String trackId = graph.backendClient.createTrackCode("authorize", null);
        SendAuthToTrackActivity activity = Robolectric.buildActivity(SendAuthToTrackActivity.class,
                SendAuthToTrackActivity.createIntent(graph.context, alice.getUid(), trackId)).setup().get();

        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(alice.getUid().getValue(),
                graph.backendClient.fetchMasterTokenUser(graph.backendClient.fetchParsedToken(trackId)).getUid());
        graph.server.stop();
    }
}
