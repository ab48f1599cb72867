/*
 * Checks that creating the native Google sign-in activity with an email hint at once starts the
 * Google Play services sign-in hub for a result.
 */
package com.yandex.passport.internal.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Google's own sign-in: the account picker opens once the activity is created.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleNativeSocialAuthActivityTest {

    @Test
    public void accountPickerOpensAfterCreation() {
        GoogleNativeSocialAuthActivity activity = Robolectric.buildActivity(GoogleNativeSocialAuthActivity.class,
                GoogleNativeSocialAuthActivity.createIntent(RuntimeEnvironment.getApplication(), "user@example.com")).setup().get();
        // Draining the main looper runs any work that setup posted, so a start queued from that
        // work is recorded before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code is asserted exactly, so the activity's request code and this value must
        // change together.
        assertEquals(1, started.requestCode);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", started.intent.getComponent().getClassName());
    }
}
