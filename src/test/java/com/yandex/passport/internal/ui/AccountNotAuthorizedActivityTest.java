/*
 * Drives the relogin dialog that the public API's account-not-authorized intent opens, for an
 * account signed in through the shared test base. One test follows the action button to the router
 * activity and back, and checks that the router's result code and extras become the dialog's own
 * result unchanged. The other drags the dialog content and checks that the dialog finishes
 * cancelled. Both tests build the activity through start, which turns the stored account's uid
 * into the public uid type that the intent builder takes.
 */
package com.yandex.passport.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.yandex.passport.R;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportAccountNotAuthorizedProperties;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.internal.ui.router.RouterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialog the application shows when an account has to sign in again: its button opens the
 * login screens for that account, whose result goes back to the application.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountNotAuthorizedActivityTest extends LoginScreensTestBase {

    @Test
    public void signInAgainOpensTheLoginScreensForTheAccount() throws Exception {
        MasterAccount account = signedIn("traveller");
        AccountNotAuthorizedActivity activity = start(account);
        assertEquals("First, sign in again", activity.getTitleView().getText().toString());

        activity.findViewById(R.id.button_action).performClick();
        Intent router = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RouterActivity.class.getName(), router.getComponent().getClassName());
        // The router's extras must decode as login properties whose selected uid is the dialog's
        // account, so the login screens open on that account.
        assertEquals(account.getUid(), LoginProperties.COMPANION.fromBundle(router.getExtras()).getSelectedUid());

        // A marker extra lets the test tell that the activity returns the router's own result
        // intent and does not build a new one.
        Intent result = new Intent().putExtra("from", "router");
        shadowOf(activity).receiveResult(router, Activity.RESULT_OK, result);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("router", shadowOf(activity).getResultIntent().getStringExtra("from"));
    }

    @Test
    public void swipingTheDialogAwayCancelsIt() throws Exception {
        AccountNotAuthorizedActivity activity = start(signedIn("traveller"));
        View content = activity.getContentView();
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so they form a single gesture: a 60-pixel upward drag
        // (y from 460 to 400) over 20 ms, which the test expects the content to take as a swipe
        // away.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 460, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        // Advancing the main looper by one second of virtual time lets any delayed dismissal work
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private AccountNotAuthorizedActivity start(MasterAccount account) {
        // Only the numeric value of the stored uid is passed to the public factory.
        PassportUid uid = PassportUid.Factory.from(account.getUid().getValue());
        // The intent carries the uid and login properties filtered to production, and the dialog
        // reads both back from its extras.
        Intent intent = Passport.createPassportApi(context).createAccountNotAuthorizedIntent(context,
                PassportAccountNotAuthorizedProperties.Builder.Factory.create().setUid(uid)
                        .setLoginProperties(Passport.createPassportLoginPropertiesBuilder().setFilter(Passport.createPassportFilterBuilder()
                                .setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build()).build()).build());
        // setup runs create, start and resume, so the dialog's views exist when it is returned.
        return Robolectric.buildActivity(AccountNotAuthorizedActivity.class, intent).setup().get();
    }
}
