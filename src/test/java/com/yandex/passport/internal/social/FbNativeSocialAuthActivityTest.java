package com.yandex.passport.internal.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The provider's own sign-in: the Facebook SDK's answer goes back to the caller as the social token.
 */
@RunWith(RobolectricTestRunner.class)
public class FbNativeSocialAuthActivityTest {

    @Test
    public void facebookSignInHandsBackTheProvidersToken() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.facebook.sdk.ApplicationId", "1234");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;

        FbNativeSocialAuthActivity activity = Robolectric.buildActivity(FbNativeSocialAuthActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());

        // the Facebook sign-in answers with its token
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
        Method createTokenResult = resultClass.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        createTokenResult.setAccessible(true);
        Object result = createTokenResult.invoke(null, request, new AccessToken("fb-token", "1234", "u1",
                Arrays.asList("public_profile", "email"), null, null, null, null, null, null));
        Bundle extras = new Bundle();
        extras.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) result);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtras(extras));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("fb-token", shadowOf(activity).getResultIntent().getStringExtra("social-token"));
        assertEquals("1234", shadowOf(activity).getResultIntent().getStringExtra("application-id"));
    }
}
