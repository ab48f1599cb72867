/*
 * Drives the provider's profile, avatar and sync calls for an account signed in on the mock
 * server. It then checks the server's copy and the account that ProviderHolder holds. Profile and
 * avatar changes must show both in a fresh read and in the synced account, and syncing has a
 * per-account cap.
 */
package com.yandex.passport.account.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.yandex.passport.api.exception.PassportSyncLimitExceededException;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderHolder;
import com.yandex.passport.internal.provider.ProviderMethod;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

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
public class AccountSyncManagerTest extends LoginScreensTestBase {

    @Test
    public void profileUpdateAndAvatarUploadAreReadBack() throws Exception {
        Uid uid = signedIn("alice").getUid();
        ProviderHolder holder = component().getProviderHolder();

        PersonProfile profile = PersonProfile.Companion.fromBundle(call(ProviderMethod.GetPersonProfile, uid.toBundle()));
        Bundle update = uid.toBundle();
        // Only the first name changes; the last name is carried over from the read and the other
        // fields are passed as null.
        update.putAll(new PersonProfile(null, "Alicia", profile.getLastName(), null, null, null).toBundle());
        call(ProviderMethod.UpdatePersonProfile, update);
        assertEquals("Alicia", PersonProfile.Companion.fromBundle(call(ProviderMethod.GetPersonProfile, uid.toBundle())).getFirstName());
        // The holder's account already shows the new name, so the update also synced the account
        // locally.
        assertEquals("Alicia", holder.getAccount(uid).getFirstName());

        File image = File.createTempFile("avatar", ".png");
        // a 1x1 PNG
        Files.write(image.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
        // The avatar address is taken before the upload so the test can show afterwards that the
        // sync replaced it.
        String avatarUrl = holder.getAccount(uid).getAvatarUrl();
        Bundle avatar = uid.toBundle();
        // The image goes to the provider as a file Uri under KEY_URI.
        avatar.putParcelable(InternalProvider.KEY_URI, Uri.fromFile(image));
        call(ProviderMethod.UpdateAvatar, avatar);
        byte[] uploaded = server.account(uid.getValue()).avatar;
        // Decoding the bytes the server stored back into a one-pixel-wide bitmap shows the server
        // received a readable copy of the file.
        assertEquals(1, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        assertNotEquals(avatarUrl, holder.getAccount(uid).getAvatarUrl());
    }

    @Test
    public void syncsAreLimitedPerAccount() throws Exception {
        Uid uid = signedIn("alice").getUid();
        ProviderHolder holder = component().getProviderHolder();
        // Three syncs in a row are allowed for one account.
        for (int i = 0; i < 3; i++) {
            holder.performSync(uid);
        }
        // fail() throws an AssertionError, which the catch does not take, so the test fails if the
        // fourth sync goes through; only the limit exception lets it pass.
        try {
            holder.performSync(uid);
            fail();
        } catch (PassportSyncLimitExceededException expected) {
        }
    }
}
