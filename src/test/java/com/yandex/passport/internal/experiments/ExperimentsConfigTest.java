/*
 * Puts an experiment flag on the server, then checks how ExperimentsConfig.update and the
 * application's local experiment settings drive the account-sharing policy. The policy gives the
 * current answer on each call. So the later local override shows up without another update.
 */
package com.yandex.passport.internal.experiments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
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
public class ExperimentsConfigTest extends LoginScreensTestBase {

    @Test
    public void serverExperimentSwitchesSharingOffUnlessTheApplicationSetsIt() throws Exception {
        server.experiments.put("sso_disabled", "true");
        ExperimentsConfig config = component().getExperimentsConfig();
        AccountSharingPolicy policy = component().getSyncCoordinator().accountSharingPolicy;
        assertFalse(policy.isAccountSharingDisabled());

        // The first update fetches and returns true. An immediate second update returns false,
        // because the fetch interval has not yet passed.
        assertTrue(config.update(false));
        assertFalse(config.update(false));
        assertTrue(policy.isAccountSharingDisabled());
        // Putting the key into the local settings overrides the fetched "true" with "false".
        component().getExperimentsSchema().experimentsSettings.putAll(Collections.singletonMap("sso_disabled", "false"));
        assertFalse(policy.isAccountSharingDisabled());
    }
}
