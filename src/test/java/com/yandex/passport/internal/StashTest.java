package com.yandex.passport.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.api.PassportStashCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A value stashed on an account through the provider is kept in the account store; null clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class StashTest {

    @Test
    public void stashValueIsKept() throws Exception {
        SdkGraph graph = new SdkGraph();
        Uid uid = graph.signIn("alice").getUid();

        graph.providerHolder.stashValue(Collections.singletonList(uid), PassportStashCell.DISK_PIN_CODE, "1234");
        assertEquals("1234", graph.accountDataLoader.readAccounts().getMasterAccount(uid).getStash()
                .getValue(PassportStashCell.DISK_PIN_CODE));
        graph.providerHolder.stashValue(Collections.singletonList(uid), PassportStashCell.DISK_PIN_CODE, null);
        assertNull(graph.accountDataLoader.readAccounts().getMasterAccount(uid).getStash()
                .getValue(PassportStashCell.DISK_PIN_CODE));
        graph.server.stop();
    }
}
