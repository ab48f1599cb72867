/*
 * Runs one Google sign-in and finishes with its outcome. onCreate builds a client that asks for
 * the email scope and a server auth code, preselects the hinted account, signs out any earlier
 * account and posts a SocialAuthTask. startSignIn opens the picker, and onActivityResult turns the
 * picker's answer into a token, a cancellation or an error through FbNativeSocialAuthActivity's
 * finishing helpers.
 */
package com.yandex.passport.internal.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.yandex.passport.R;

import app.auth.social.SocialAuthTask;

/**
 * Sign-in with the Google account on the device through Google Play services: the account picker
 * hands back an authorization code for the server client id, which goes back to the caller as the
 * social token, with the client id as the application id.
 */
public class GoogleNativeSocialAuthActivity extends AppCompatActivity {
    /**
     * Intent extra holding the account name to preselect; it may be absent.
     */
    public static final String KEY_LOGIN_HINT = "login-hint";
    /**
     * Matched in onActivityResult so that results of other requests are ignored.
     */
    private static final int REQUEST_CODE = 1;
    /** The scope that the sign-in asks for with the server auth code: the account's email. */
    public static final Scope SCOPE_EMAIL = new Scope(Scopes.EMAIL);

    private GoogleSignInClient client;

    /**
     * A null loginHint is stored as a null extra, and onCreate then leaves the account choice to
     * the user.
     */
    public static Intent createIntent(Context context, String loginHint) {
        return new Intent(context, GoogleNativeSocialAuthActivity.class).putExtra(KEY_LOGIN_HINT, loginHint);
    }

    /**
     * The client id serves twice: as the audience of the server auth code and as the application
     * id returned with the token.
     */
    private String getClientId() {
        return getString(R.string.passport_default_google_client_id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity does not build a new client or start a second sign-in; the pending
        // result still arrives through onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(SCOPE_EMAIL)
                .requestServerAuthCode(getClientId(), true);
        String loginHint = getIntent().getStringExtra(KEY_LOGIN_HINT);
        if (loginHint != null) {
            // Preselects the hinted account in the picker.
            options.setAccountName(loginHint);
        }
        client = GoogleSignIn.getClient(this, options.build());
        // A new sign-in, so the user picks the account again rather than the last one.
        client.signOut();
        // The picker opens once this activity's creation is done.
        new Handler(Looper.getMainLooper()).post(new SocialAuthTask(this));
    }

    /** Opens Google's account picker. */
    public void startSignIn() {
        // The picker's answer comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        try {
            // getResult(ApiException.class) throws instead of returning when the sign-in failed or
            // was cancelled, so the code below only runs with an account.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // The server auth code is handed on as the token, and the client id as the application
            // id.
            FbNativeSocialAuthActivity.finishWithToken(this, account.getServerAuthCode(), getClientId());
        } catch (ApiException e) {
            // Only user cancellation counts as cancelled. Every other status code, such as a
            // network error, ends as an error carrying the exception.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                FbNativeSocialAuthActivity.finishCanceled(this);
            } else {
                FbNativeSocialAuthActivity.finishWithError(this, e);
            }
        }
    }
}
