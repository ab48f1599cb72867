/*
 * Runs the consent screen under Robolectric against the test base's sign-in server. Each test
 * builds an intent with a client id and the uid of a signed-in account, waits for the content or
 * error layout to become visible, and then reads the result the activity set. askedBy puts the
 * calling package on the shadow before setup, so the package is in place when the activity is
 * created.
 */
package com.yandex.passport.internal.ui.authsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.authbyqr.PackageInfoProvider;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Another application asks for a token of an account of this device; the user allows it. A client
 * id is answered only for the application it is registered for.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkActivityTest extends LoginScreensTestBase {

    @Test
    public void consentReturnsATokenToTheCallingApp() throws Exception {
        // The uid of this account goes into the request, and is compared below with the uid the
        // server holds for the returned token.
        MasterAccount account = signedIn("traveller");
        Intent request = new Intent(context, AuthSdkActivity.class)
                .putExtra("com.yandex.auth.CLIENT_ID", "other-app")
                .putStringArrayListExtra("com.yandex.auth.SCOPES", new ArrayList<>(Arrays.asList("login:info", "login:email")))
                .putExtra("com.yandex.auth.UID_VALUE", account.getUid().getValue());
        // setup() runs create, start and resume. The screen's content appears later, which is why
        // the test awaits it instead of asserting at once.
        AuthSdkActivity activity = Robolectric.buildActivity(AuthSdkActivity.class, request).setup().get();

        await(() -> activity.findViewById(R.id.layout_content) != null
                && activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        // The two scopes of one group show under it.
        RecyclerView scopes = activity.findViewById(R.id.recycler_permissions);
        // Both scopes share the prefix login, so the server puts them in one group with titles
        // equal to the scopes. The first row therefore lists them in request order, each followed
        // by a newline.
        assertEquals("login:info\nlogin:email\n", ((TextView) scopes.getChildAt(0).findViewById(R.id.text_permissions)).getText().toString());
        activity.findViewById(R.id.button_accept).performClick();
        // Polls until finish() has been called, so the result read below has been set.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The cast makes both sides Longs. If the server never issued the token, clientTokenUid
        // gives null and the assertion fails, where comparing as long would throw
        // NullPointerException instead.
        assertEquals((Long) account.getUid().getValue(), server.clientTokenUid(result.getStringExtra(AuthSdkActivity.EXTRA_ACCESS_TOKEN)));
        assertEquals(Arrays.asList("login:info", "login:email"), result.getStringArrayListExtra(AuthSdkActivity.EXTRA_SCOPES));
    }

    /** The consent screen as the application of this package asks for it under the client id. */
    private AuthSdkActivity askedBy(String callingPackage, String clientId, MasterAccount account) {
        // No scopes are sent here. The test that uses this only checks which screen appears and
        // the result code.
        Intent request = new Intent(context, AuthSdkActivity.class)
                .putExtra("com.yandex.auth.CLIENT_ID", clientId)
                .putExtra("com.yandex.auth.UID_VALUE", account.getUid().getValue());
        ActivityController<AuthSdkActivity> screen = Robolectric.buildActivity(AuthSdkActivity.class, request);
        // Set on the activity instance before setup() runs onCreate, so the calling package is
        // already there when the request is checked.
        shadowOf(screen.get()).setCallingPackage(callingPackage);
        return screen.setup().get();
    }

    @Test
    public void aClientIdAnswersOnlyTheApplicationItIsRegisteredFor() throws Exception {
        MasterAccount account = signedIn("traveller");
        // Both packages get the same signature bytes, so the registered fingerprint matches either
        // one. The refusal of com.example.other can then only come from its package name.
        byte[] signature = "caller".getBytes();
        for (String packageName : Arrays.asList("com.example.caller", "com.example.other")) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.signatures = new Signature[]{new Signature(signature)};
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // caller-app is tied to com.example.caller and the digest of those bytes. The server
        // compares the digest with the request's fingerprint field.
        server.registerClient("caller-app", "com.example.caller", PackageInfoProvider.digest(signature));

        // Asked from the other package, the server answers app_id.not_matched, and the screen
        // shows the developer-error text instead of its content.
        AuthSdkActivity other = askedBy("com.example.other", "caller-app", account);
        await(() -> other.findViewById(R.id.layout_error) != null && other.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.passport_error_auth_sdk_developer_error), ((TextView) other.findViewById(R.id.text_error)).getText().toString());

        // Same client id and account, now from the registered package: the content opens, and
        // accepting ends with RESULT_OK.
        AuthSdkActivity caller = askedBy("com.example.caller", "caller-app", account);
        await(() -> caller.findViewById(R.id.layout_content) != null
                && caller.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        caller.findViewById(R.id.button_accept).performClick();
        await(caller::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(caller).getResultCode());
    }
}
