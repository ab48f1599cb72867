package com.yandex.passport.internal.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.yandex.passport.R;

/**
 * Sign-in with the Google account on the device through Google Play services: the account picker
 * hands back an authorization code for the server client id, which goes back to the caller as the
 * social token, with the client id as the application id.
 */
public class GoogleNativeSocialAuthActivity extends AppCompatActivity {
    public static final String KEY_LOGIN_HINT = "login-hint";
    private static final int REQUEST_CODE = 1;

    public static Intent createIntent(Context context, String loginHint) {
        return new Intent(context, GoogleNativeSocialAuthActivity.class).putExtra(KEY_LOGIN_HINT, loginHint);
    }

    private String getClientId() {
        return getString(R.string.passport_default_google_client_id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(getClientId(), true);
        String loginHint = getIntent().getStringExtra(KEY_LOGIN_HINT);
        if (loginHint != null) {
            options.setAccountName(loginHint);
        }
        GoogleSignInClient client = GoogleSignIn.getClient(this, options.build());
        // A new sign-in, so the user picks the account again rather than the last one.
        client.signOut();
        startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            FbNativeSocialAuthActivity.finishWithToken(this, account.getServerAuthCode(), getClientId());
        } catch (ApiException e) {
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                FbNativeSocialAuthActivity.finishCanceled(this);
            } else {
                FbNativeSocialAuthActivity.finishWithError(this, e);
            }
        }
    }
}
