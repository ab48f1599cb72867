package com.yandex.passport.internal.push2;

import static org.junit.Assert.assertEquals;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.internal.storage.PushTokenStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

/**
 * The accounts are subscribed with the device's push token; a new token replaces the old one
 * only when the old is revoked.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSubscriptionManagerTest {

    @Test
    public void accountIsSubscribedAndUnsubscribed() throws Exception {
        SdkGraph graph = new SdkGraph();
        long uid = graph.signIn("alice").getUid().getValue();
        PushSubscriptionManager manager = new PushSubscriptionManager(graph.properties.getPushTokenProvider(), graph.properties,
                new PushTokenStorage(graph.preferencesStorage), graph.accountsRetriever, graph.accountRemover,
                graph.clientChooser);
        Set<String> subscribed = graph.server.account(uid).pushTokens;

        manager.updateSubscriptions(false);
        assertEquals(Collections.singleton("token-1"), subscribed);
        graph.pushToken = "token-2";
        manager.updateSubscriptions(false);
        assertEquals(Collections.singleton("token-1"), subscribed);
        manager.updateSubscriptions(true);
        assertEquals(Collections.singleton("token-2"), subscribed);
        graph.server.stop();
    }
}
