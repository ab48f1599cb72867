package com.yandex.passport.internal.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.yandex.passport.SdkGraph;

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
public class PassportGcmRegistrationServiceTest {

    @Test
    public void accountIsSubscribedAndUnsubscribed() throws Exception {
        SdkGraph graph = new SdkGraph();
        graph.install();
        long uid = graph.signIn("alice").getUid().getValue();
        PassportGcmRegistrationService service = Robolectric.buildService(PassportGcmRegistrationService.class).create().get();
        Set<String> subscribed = graph.server.account(uid).pushTokens;

        service.onHandleWork(new Intent());
        assertEquals(Collections.singleton("token-1"), subscribed);
        graph.pushToken = "token-2";
        service.onHandleWork(new Intent());
        assertEquals(Collections.singleton("token-1"), subscribed);
        service.onHandleWork(new Intent().putExtra("gcm_token_changed", true));
        assertEquals(Collections.singleton("token-2"), subscribed);
        graph.server.stop();
    }
}
