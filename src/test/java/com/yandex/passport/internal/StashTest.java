/*
 * Writes a stash cell on a signed-in account through the provider's StashValue method and reads it
 * back from the account store. The same extras bundle is used twice: first with a value, then with
 * the value key removed. After the second call the cell must read null.
 */
package com.yandex.passport.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.yandex.passport.api.PassportStashCell;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderMethod;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A value stashed on an account through the provider is kept in the account store; null clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class StashTest extends LoginScreensTestBase {

    @Test
    public void stashValueIsKept() throws Exception {
        Uid uid = signedIn("alice").getUid();
        // The uid bundle is the base. The call needs the cell name added to it, and when setting,
        // the value as well.
        Bundle extras = uid.toBundle();
        extras.putString(InternalProvider.KEY_STASH_CELL, PassportStashCell.DISK_PIN_CODE);

        extras.putString(InternalProvider.KEY_STASH_VALUE, "1234");
        call(ProviderMethod.StashValue, extras);
        // The value is read from a fresh readAccounts result, not from the account object that
        // signedIn returned.
        assertEquals("1234", component().getAccountDataLoader().readAccounts().getMasterAccount(uid).getStash()
                .getValue(PassportStashCell.DISK_PIN_CODE));
        // With no value key, the same call clears the cell instead of storing an empty string.
        extras.remove(InternalProvider.KEY_STASH_VALUE);
        call(ProviderMethod.StashValue, extras);
        assertNull(component().getAccountDataLoader().readAccounts().getMasterAccount(uid).getStash()
                .getValue(PassportStashCell.DISK_PIN_CODE));
    }
}
