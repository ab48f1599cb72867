package com.yandex.passport.account.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.PersonProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * A profile update and an avatar upload reach the server, and the account is synced with them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncManagerTest {

    @Test
    public void profileUpdateAndAvatarUploadAreReadBack() throws Exception {
        SdkGraph graph = new SdkGraph();
        MasterAccount alice = graph.signIn("alice");
        Uid uid = alice.getUid();
        AccountSyncManager manager = new AccountSyncManager(graph.context, graph.accountsRetriever, graph.clientChooser,
                graph.accountSynchronizer, graph.preferencesHelper, graph.clock, new ContextUtils(graph.context),
                graph.accountRemover, graph.eventReporter);

        PersonProfile profile = manager.fetchPersonProfile(uid, false, false);
        manager.updatePersonProfile(uid, new PersonProfile(null, "Alicia", profile.getLastName(), null, null, null));
        assertEquals("Alicia", manager.fetchPersonProfile(uid, false, false).getFirstName());
        assertEquals("Alicia", graph.accountsRetriever.retrieve().getMasterAccount(uid).getFirstName());

        File image = File.createTempFile("avatar", ".png");
        // a 1x1 PNG
        Files.write(image.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
        String avatarUrl = graph.accountsRetriever.retrieve().getMasterAccount(uid).getAvatarUrl();
        manager.uploadAvatar(uid, Uri.fromFile(image));
        byte[] uploaded = graph.server.account(uid.getValue()).avatar;
        assertEquals(1, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        assertNotEquals(avatarUrl, graph.accountsRetriever.retrieve().getMasterAccount(uid).getAvatarUrl());
        graph.server.stop();
    }
}
