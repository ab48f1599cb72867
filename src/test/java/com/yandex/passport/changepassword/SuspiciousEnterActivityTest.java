/*
 * Drives the suspicious-sign-in screen under Robolectric with a push payload built for a signed-in
 * account. The helper open builds the screen's intent and runs the activity through its lifecycle.
 * One test presses the confirming button and expects the screen to finish. The other opens the
 * screen in password-change mode, expects a web page to be started for a result, hands back a
 * session cookie that the server issued for the account, and expects the screen to finish without
 * starting anything more.
 */
package com.yandex.passport.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.push2.PushPayload;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen of the push about a suspicious sign-in: the user says it was them, or changes the
 * password on its page and is signed in again with the session the page left.
 */
@RunWith(RobolectricTestRunner.class)
public class SuspiciousEnterActivityTest extends LoginScreensTestBase {

    /**
     * The payload carries the account's uid and the current time, and its last argument is null.
     * setup() runs create, start and resume, so the views exist when get() returns.
     */
    private SuspiciousEnterActivity open(MasterAccount account, boolean changePassword) {
        PushPayload push = new PushPayload(account.getUid().getValue(), System.currentTimeMillis(), "Browser", "10.0.0.1", "Moscow", null);
        return Robolectric.buildActivity(SuspiciousEnterActivity.class,
                SuspiciousEnterActivity.createIntent(context, push, changePassword)).setup().get();
    }

    @Test
    public void allOkClosesTheScreen() throws Exception {
        SuspiciousEnterActivity activity = open(signedIn("traveller"), false);
        TextView message = activity.findViewById(R.id.text_message);
        // The message is filled in asynchronously, so the test waits until it names the login
        // instead of reading it at once.
        await(() -> message.getText().toString().contains("traveller"));
        assertEquals("Moscow", ((TextView) activity.findViewById(R.id.text_place_value)).getText().toString());
        activity.findViewById(R.id.button_all_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changedPasswordSignsTheAccountInAgain() throws Exception {
        MasterAccount account = signedIn("traveller");
        SuspiciousEnterActivity activity = open(account, true);
        // With changePassword true the screen starts the page by itself. Peeking leaves the
        // started intent in the queue for the next line to take.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        // server.webSession issues a session for this uid. That session is what the cookie carries
        // back to the screen as the page's result.
        Cookie session = new Cookie(Environment.PRODUCTION, "https://" + server.host() + "/am/finish", server.webSession(account.getUid().getValue()), null);
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra(Cookie.KEY_RESULT, session));
        await(activity::isFinishing);
        // signed in: after the page, the login screens are not opened
        assertEquals(page, shadowOf(activity).getNextStartedActivity());
        // getNextStartedActivity pops the queue: the page intent came out just above, and now
        // nothing else is left.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
