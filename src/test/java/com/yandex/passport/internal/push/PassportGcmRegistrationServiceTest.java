/*
 * Runs the registration service's work directly and watches the set of push tokens that the server
 * keeps for a signed-in account. The push token provider is replaced, so the test sets the current
 * token through a field. A plain run subscribes the account with the current token. A new token on
 * its own changes nothing, and only a run flagged gcm_token_changed replaces the old subscription.
 */
package com.yandex.passport.internal.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

/**
 * The registration service's work subscribes the accounts with the device's push token; a new
 * token replaces the old one only when the old is revoked.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportGcmRegistrationServiceTest extends LoginScreensTestBase {
    /** The device's push token, as the push service hands it out. */
    private String pushToken = "token-1";

    @Override
    protected Properties.Builder properties() {
        // The lambda reads the field on every call, so changing pushToken later changes what the
        // service receives. The sender id is ignored.
        return super.properties().setPushTokenProvider(senderId -> pushToken);
    }


    @Test
    public void accountIsSubscribedAndUnsubscribed() throws Exception {
        long uid = signedIn("alice").getUid().getValue();
        PassportGcmRegistrationService service = Robolectric.buildService(PassportGcmRegistrationService.class).create().get();
        // The server's own set for the account, so the later assertions see changes without
        // fetching it again.
        Set<String> subscribed = server.account(uid).pushTokens;

        service.onHandleWork(new Intent());
        assertEquals(Collections.singleton("token-1"), subscribed);
        pushToken = "token-2";
        service.onHandleWork(new Intent());
        // Without the change flag the first subscription stays, even though the provider now
        // returns token-2.
        assertEquals(Collections.singleton("token-1"), subscribed);
        service.onHandleWork(new Intent().putExtra("gcm_token_changed", true));
        // With gcm_token_changed, token-1 is removed and token-2 is the only token left.
        assertEquals(Collections.singleton("token-2"), subscribed);
    }
}
