package com.yandex.passport.account.sync;

import static org.junit.Assert.assertEquals;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.authbyqr.AccountInfo;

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
        AccountOperations operations = new AccountOperations(graph.clientChooser, graph.accountsRetriever);

        AccountInfo device = operations.fetchUserInfo(Environment.PRODUCTION, null, false);
        operations.confirmUserCode(alice.getUid(), device.getUserCode());
        assertEquals(alice.getUid().getValue(), graph.backendClient.fetchMasterTokenUser(
                graph.backendClient.exchangeDeviceCode(device.getDeviceCode())).getUid());
        graph.server.stop();
    }
}
