package com.yandex.passport.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.api.PassportStashCell;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A value stashed on an account through the provider is kept in the account store; null clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class StashTest {

    @Test
    public void stashValueIsKept() throws Exception {
        SdkGraph graph = new SdkGraph();
        graph.install();
        Uid uid = graph.signIn("alice").getUid();
        Bundle extras = uid.toBundle();
        extras.putString(InternalProvider.KEY_STASH_CELL, PassportStashCell.DISK_PIN_CODE);

        extras.putString(InternalProvider.KEY_STASH_VALUE, "1234");
        graph.call(ProviderMethod.StashValue, extras);
        assertEquals("1234", graph.accountDataLoader.readAccounts().getMasterAccount(uid).getStash()
                .getValue(PassportStashCell.DISK_PIN_CODE));
        extras.remove(InternalProvider.KEY_STASH_VALUE);
        graph.call(ProviderMethod.StashValue, extras);
        assertNull(graph.accountDataLoader.readAccounts().getMasterAccount(uid).getStash()
                .getValue(PassportStashCell.DISK_PIN_CODE));
        graph.server.stop();
    }
}
