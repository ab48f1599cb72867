/*
 * Runs Facebook's native login and reports the outcome to whichever activity started this one.
 * onCreate initializes the SDK and registers a callback that maps success, cancel and error onto
 * the three finish helpers. On first creation only, it then logs out and starts login with the
 * read permissions from resources. The SDK's answer comes back through onActivityResult, which
 * hands it to the shared callback manager so the registered callback fires.
 */
package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yandex.passport.social.facebook.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class FbNativeSocialAuthActivity extends AppCompatActivity {
    public static final String TAG = "FbNativeSocialAuthActivity";
    /**
     * The same instance must be used in registerCallback and in onActivityResult, or results never
     * reach the callback.
     */
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static void finishWithToken(Activity activity, String token, String appId) {
        Intent intent = new Intent();
        intent.putExtra("social-token", token);
        intent.putExtra("application-id", appId);
        // -1 is RESULT_OK; the caller reads the token and application id from the extras.
        activity.setResult(-1, intent);
        activity.finish();
    }

    public static void finishWithError(Activity activity, Exception e) {
        Log.e(TAG, "Error native auth", e);
        Intent intent = new Intent();
        intent.putExtra("exception", e);
        // 0 is RESULT_CANCELED, so an error differs from a plain cancel only by the "exception"
        // extra.
        activity.setResult(0, intent);
        activity.finish();
    }

    public static void finishCanceled(Activity activity) {
        activity.setResult(0);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the SDK never dispatches the login outcome and none of the
        // finish helpers run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Registered on every creation, including recreation, so a result arriving after a
        // configuration change still reaches this instance.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                finishWithToken(FbNativeSocialAuthActivity.this, result.getAccessToken().getToken(), result.getAccessToken().getApplicationId());
            }

            @Override
            public void onCancel() {
                finishCanceled(FbNativeSocialAuthActivity.this);
            }

            @Override
            public void onError(FacebookException error) {
                finishWithError(FbNativeSocialAuthActivity.this, error);
            }
        });

        if (savedInstanceState != null) {
            // A login started before recreation is still pending; starting another would open a
            // second login flow.
            return;
        }

        String[] scopes = getResources().getStringArray(R.array.passport_facebook_scopes);
        Collection<String> permissions = Arrays.asList(scopes);
        // Clears any current Facebook session, so login starts anew instead of reusing it.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
    }
}
