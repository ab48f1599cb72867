package com.yandex.passport.account.sync;

import static org.junit.Assert.assertEquals;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.authbyqr.AccountInfo;
import com.yandex.passport.internal.provider.ProviderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device shows a user code; the account on this device confirms it, and the device signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOperationsTest {

    @Test
    public void deviceCodeIsConfirmed() throws Exception {
        SdkGraph graph = new SdkGraph();
        MasterAccount alice = graph.signIn("alice");
        ProviderHolder provider = graph.providerHolder;

        AccountInfo device = provider.getDeviceCode(Environment.PRODUCTION, "tv", false);
        provider.acceptDeviceAuthorization(alice.getUid(), device.getUserCode());
        graph.accountRemover.removeAccount(alice);
        assertEquals(alice.getUid(), provider.authorizeByDeviceCode(Environment.PRODUCTION, device.getDeviceCode()).getUid());
        graph.server.stop();
    }
}
