/*
 * Starts the VK app's sign-in action for the app id the application declares, then turns the app's
 * answer into a result for the caller. getAppId reads the id from resources, createVkAppIntent
 * builds the request, onCreate sends it once, and onActivityResult picks a token, an error or a
 * cancel from what comes back. Every outcome ends the activity through
 * FbNativeSocialAuthActivity's finishing helpers.
 */
package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.yandex.passport.R;

/**
 * Sign-in through the VK app on the device: the app is asked for an access token by its SDK
 * sign-in action and hands it back as its result, which goes back to the caller as the social
 * token and the application id, as the other native sign-ins do.
 */
public class VkNativeSocialAuthActivity extends Activity {
    /**
     * The request is limited to this action inside VK_PACKAGE, so startActivityForResult throws
     * ActivityNotFoundException when that app is not installed.
     */
    public static final String ACTION_SDK_AUTH = "com.vkontakte.android.action.SDK_AUTH";
    public static final String VK_PACKAGE = "com.vkontakte.android";
    /** The app id the application declares as the integer resource the VK SDK reads. */
    public static final String APP_ID_RESOURCE = "com_vk_sdk_AppId";
    private static final String API_VERSION = "5.21";
    /**
     * onActivityResult matches this code, so results of other requests are ignored.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * The VK app id the application declares, or null when it declares none.
     */
    @Nullable
    public static Integer getAppId(Context context) {
        // getIdentifier returns 0 when the application's package has no integer resource of that
        // name, and that 0 becomes null below.
        int id = context.getResources().getIdentifier(APP_ID_RESOURCE, "integer", context.getPackageName());
        return id == 0 ? null : context.getResources().getInteger(id);
    }

    /**
     * The request the VK app answers, for the given app id.
     */
    public static Intent createVkAppIntent(int appId, String scope) {
        return new Intent(ACTION_SDK_AUTH).setPackage(VK_PACKAGE)
                .putExtra("version", API_VERSION)
                .putExtra("client_id", appId)
                .putExtra("revoke", true)
                .putExtra("scope", scope);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated after the request was already sent.
        // Sending it again would open VK a second time, while the pending result still arrives in
        // onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Integer appId = getAppId(this);
        if (appId == null) {
            FbNativeSocialAuthActivity.finishWithError(this, new IllegalStateException("No VK app id"));
            return;
        }
        // The scopes resource is joined with commas, so an array of "friends" and "email" becomes
        // "friends,email".
        String scope = TextUtils.join(",", getResources().getStringArray(R.array.passport_vk_scopes));
        try {
            startActivityForResult(createVkAppIntent(appId, scope), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            FbNativeSocialAuthActivity.finishWithError(this, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A null intent counts as having no token and no error, which ends in a cancel.
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == RESULT_OK && token != null) {
            // The app id is read again from resources and sent as text, so an id of 12345 goes
            // back as "12345".
            FbNativeSocialAuthActivity.finishWithToken(this, token, String.valueOf(getAppId(this)));
        } else if (data != null && data.getStringExtra("error") != null) {
            FbNativeSocialAuthActivity.finishWithError(this, new RuntimeException(data.getStringExtra("error")));
        } else {
            FbNativeSocialAuthActivity.finishCanceled(this);
        }
    }

}
