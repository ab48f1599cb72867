package com.yandex.passport.account.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.api.exception.PassportSyncLimitExceededException;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * A profile update and an avatar upload the provider is asked for reach the server, and the
 * account is synced with them; an account is synced a few times a day at most.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncManagerTest {

    @Test
    public void profileUpdateAndAvatarUploadAreReadBack() throws Exception {
        SdkGraph graph = new SdkGraph();
        graph.install();
        Uid uid = graph.signIn("alice").getUid();

        PersonProfile profile = PersonProfile.Companion.fromBundle(graph.call(ProviderMethod.GetPersonProfile, uid.toBundle()));
        Bundle update = uid.toBundle();
        update.putAll(new PersonProfile(null, "Alicia", profile.getLastName(), null, null, null).toBundle());
        graph.call(ProviderMethod.UpdatePersonProfile, update);
        assertEquals("Alicia", PersonProfile.Companion.fromBundle(graph.call(ProviderMethod.GetPersonProfile, uid.toBundle())).getFirstName());
        assertEquals("Alicia", graph.providerHolder.getAccount(uid).getFirstName());

        File image = File.createTempFile("avatar", ".png");
        // a 1x1 PNG
        Files.write(image.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
        String avatarUrl = graph.providerHolder.getAccount(uid).getAvatarUrl();
        Bundle avatar = uid.toBundle();
        avatar.putParcelable(InternalProvider.KEY_URI, Uri.fromFile(image));
        graph.call(ProviderMethod.UpdateAvatar, avatar);
        byte[] uploaded = graph.server.account(uid.getValue()).avatar;
        assertEquals(1, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        assertNotEquals(avatarUrl, graph.providerHolder.getAccount(uid).getAvatarUrl());
        graph.server.stop();
    }

    @Test
    public void syncsAreLimitedPerAccount() throws Exception {
        SdkGraph graph = new SdkGraph();
        Uid uid = graph.signIn("alice").getUid();
        for (int i = 0; i < 3; i++) {
            graph.providerHolder.performSync(uid);
        }
        try {
            graph.providerHolder.performSync(uid);
            fail();
        } catch (PassportSyncLimitExceededException expected) {
        }
        graph.server.stop();
    }
}
