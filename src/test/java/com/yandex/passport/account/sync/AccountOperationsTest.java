/*
 * Runs the device-code sign-in through provider calls. One device asks for a code pair, a
 * signed-in account accepts the user code, and the device then trades the device code for that
 * account.
 */
package com.yandex.passport.account.sync;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderMethod;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device shows a user code; the account on this device confirms it through the provider, and the
 * device signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOperationsTest extends LoginScreensTestBase {

    @Test
    public void deviceCodeIsConfirmed() throws Exception {
        MasterAccount alice = signedIn("alice");
        Bundle device = new Bundle();
        device.putParcelable(InternalProvider.KEY_ENVIRONMENT, Environment.PRODUCTION);
        device.putString(InternalProvider.KEY_DEVICE_NAME, "tv");
        // The answer carries both the user code, which the account accepts, and the device code,
        // which the device presents later.
        Bundle code = call(ProviderMethod.GetDeviceCode, device);

        Bundle accept = alice.getUid().toBundle();
        accept.putString(InternalProvider.KEY_USER_CODE, code.getString(InternalProvider.KEY_USER_CODE));
        call(ProviderMethod.AcceptDeviceAuthorization, accept);
        // Alice is removed from this device before the device signs in, so the account returned
        // comes from the accepted code and not from the local account list.
        component().getAccountRemover().removeAccount(alice);
        // The same device bundle, with its environment and name, is reused with the device code
        // added.
        device.putString(InternalProvider.KEY_DEVICE_CODE, code.getString(InternalProvider.KEY_DEVICE_CODE));
        assertEquals(alice.getUid(), InternalProvider.getAccount(call(ProviderMethod.AuthorizeByDeviceCode, device)).getUid());
    }
}
