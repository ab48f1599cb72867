package com.yandex.passport.internal.experiments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.ServerDateReporter;
import com.yandex.passport.sso.AccountSharingPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The server's experiments are fetched once a day and switch features; the application's own
 * value wins over the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperimentsConfigTest {

    @Test
    public void serverExperimentSwitchesSharingOffUnlessTheApplicationSetsIt() throws Exception {
        SdkGraph graph = new SdkGraph();
        graph.server.experiments.put("sso_disabled", "true");
        Settings.Secure.putString(graph.context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ExperimentsConfig config = new ExperimentsConfig(graph.context, graph.clientChooser,
                graph.experimentsSchema.experimentsHolder, graph.analyticsHelper,
                new ServerDateReporter(new AnalyticsTracker()), graph.clock);
        AccountSharingPolicy policy = new AccountSharingPolicy(graph.properties, graph.experimentsSchema);
        assertFalse(policy.isAccountSharingDisabled());

        assertTrue(config.update(false));
        assertFalse(config.update(false));
        assertTrue(policy.isAccountSharingDisabled());
        graph.experimentsSchema.experimentsSettings.putAll(Collections.singletonMap("sso_disabled", "false"));
        assertFalse(policy.isAccountSharingDisabled());
        graph.server.stop();
    }
}
