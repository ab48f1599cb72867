/*
 * Opens the auto-login dialog with the extras the API's auto-login call would give it, which are
 * empty auto-login properties plus the signed-in account's uid. It then checks that the dialog
 * names the account and closes with RESULT_OK when its close button is pressed.
 */
package com.yandex.passport.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.R;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialog that tells the user which account the application signed in automatically.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginActivityTest extends LoginScreensTestBase {

    @Test
    public void showsTheAccountSignedInAndClosesOk() throws Exception {
        MasterAccount account = signedIn("alice");
        // the extras the API's tryAutoLogin starts the dialog with
        Bundle extras = AutoLoginProperties.companion.empty().toBundle();
        // The uid's bundle is merged on top of the properties' bundle, so both sit in the one set
        // of extras the activity reads.
        extras.putAll(account.getUid().toBundle());
        AutoLoginActivity activity = Robolectric.buildActivity(AutoLoginActivity.class,
                new Intent(context, AutoLoginActivity.class).putExtras(extras)).setup().get();

        // The expected title holds the display name First, not the login passed to signedIn, so it
        // depends on the name that signedIn gives the account.
        assertEquals("Signed in as First", activity.getTitleView().getText().toString());
        activity.findViewById(R.id.button_close).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
