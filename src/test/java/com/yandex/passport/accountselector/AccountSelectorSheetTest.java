/*
 * Opens the account selector activity from a login intent for production accounts, with one
 * account signed in. It finds the selector's bottom-sheet dialog fragment and drives the sheet's
 * behavior from expanded to collapsed, expecting the activity to finish.
 */
package com.yandex.passport.accountselector;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yandex.passport.api.Passport;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account list sheet that the login intent opens when the device has accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSelectorSheetTest extends LoginScreensTestBase {

    @Test
    public void swipingTheSheetDownCancelsTheList() throws Exception {
        // Signing an account in first gives the selector a list to show in the sheet.
        signedIn("traveller");
        AccountSelectorActivity selector = Robolectric.buildActivity(AccountSelectorActivity.class,
                startRouter(Passport.createPassportLoginPropertiesBuilder().setFilter(Passport.createPassportFilterBuilder()
                        .setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build()).build())).setup().get();
        // The cast relies on the sheet being the fragment manager's first fragment.
        DialogFragment sheet = (DialogFragment) selector.getSupportFragmentManager().getFragments().get(0);
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) sheet.requireDialog()).getBehavior();
        // Waits until the sheet has a height, so the state changes below act on a laid-out view.
        await(() -> sheet.requireView().getHeight() > 0);

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Idling lets the expansion settle, so the collapse that follows is a change from the
        // expanded state.
        shadowOf(Looper.getMainLooper()).idle();
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        await(selector::isFinishing);
    }
}
