package com.yandex.passport.account.sync;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device shows a user code; the account on this device confirms it through the provider, and the
 * device signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOperationsTest {

    @Test
    public void deviceCodeIsConfirmed() throws Exception {
        SdkGraph graph = new SdkGraph();
        graph.install();
        MasterAccount alice = graph.signIn("alice");
        Bundle device = new Bundle();
        device.putParcelable(InternalProvider.KEY_ENVIRONMENT, Environment.PRODUCTION);
        device.putString(InternalProvider.KEY_DEVICE_NAME, "tv");
        Bundle code = graph.call(ProviderMethod.GetDeviceCode, device);

        Bundle accept = alice.getUid().toBundle();
        accept.putString(InternalProvider.KEY_USER_CODE, code.getString(InternalProvider.KEY_USER_CODE));
        graph.call(ProviderMethod.AcceptDeviceAuthorization, accept);
        graph.accountRemover.removeAccount(alice);
        device.putString(InternalProvider.KEY_DEVICE_CODE, code.getString(InternalProvider.KEY_DEVICE_CODE));
        assertEquals(alice.getUid(), InternalProvider.getAccount(graph.call(ProviderMethod.AuthorizeByDeviceCode, device)).getUid());
        graph.server.stop();
    }
}
