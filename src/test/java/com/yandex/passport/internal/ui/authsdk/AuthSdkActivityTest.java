/*
 * Starts the auth SDK consent screen as another application would, with a client id, two scopes
 * and the uid of an account signed in through the base, then accepts the consent. The screen loads
 * its content asynchronously, so the test waits for the content layout to be visible before it
 * reads the permission list and presses accept. The result must carry an access token that the
 * server ties to the same uid, and the requested scopes in their order.
 */
package com.yandex.passport.internal.ui.authsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Another application asks for a token of an account of this device; the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkActivityTest extends LoginScreensTestBase {

    @Test
    public void consentReturnsATokenToTheCallingApp() throws Exception {
        MasterAccount account = signedIn("traveller");
        // The extras use the auth keys the screen reads, and the uid goes as its raw long value.
        Intent request = new Intent(context, AuthSdkActivity.class)
                .putExtra("com.yandex.auth.CLIENT_ID", "other-app")
                .putStringArrayListExtra("com.yandex.auth.SCOPES", new ArrayList<>(Arrays.asList("login:info", "login:email")))
                .putExtra("com.yandex.auth.UID_VALUE", account.getUid().getValue());
        AuthSdkActivity activity = Robolectric.buildActivity(AuthSdkActivity.class, request).setup().get();

        // The content layout may be absent or hidden until loading ends, so both its presence and
        // its visibility are awaited.
        await(() -> activity.findViewById(R.id.layout_content) != null
                && activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        // The two scopes of one group show under it.
        RecyclerView scopes = activity.findViewById(R.id.recycler_permissions);
        // Each scope is followed by a newline, the last one included, so the expected text ends
        // with one.
        assertEquals("login:info\nlogin:email\n", ((TextView) scopes.getChildAt(0).findViewById(R.id.text_permissions)).getText().toString());
        activity.findViewById(R.id.button_accept).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The token is checked by asking the server which uid it was issued for, so any valid
        // token for the account passes.
        assertEquals((Long) account.getUid().getValue(), server.clientTokenUid(result.getStringExtra(AuthSdkActivity.EXTRA_ACCESS_TOKEN)));
        // The scopes must come back in the order they were requested.
        assertEquals(Arrays.asList("login:info", "login:email"), result.getStringArrayListExtra(AuthSdkActivity.EXTRA_SCOPES));
    }
}
