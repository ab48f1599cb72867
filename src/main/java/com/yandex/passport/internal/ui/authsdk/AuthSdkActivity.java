/*
 * Reads the sign-in request from the starting intent, themes the screen from it, and adds
 * AuthSdkFragment over the content view on first creation. AuthByTrackViewModel is shared with
 * that fragment through the activity's ViewModelProvider. Its result, progress and close live data
 * are each observed by an observer built on this activity. The static cancel, finish and
 * returnResult helpers are how the screen ends: with RESULT_CANCELED, with no result set, or with
 * RESULT_OK and the token extras.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.auth.action.AuthByTrackViewModel;
import com.yandex.passport.auth.action.AuthSdkCancelObserver;
import com.yandex.passport.auth.action.AuthSdkErrorObserver;
import com.yandex.passport.auth.action.AuthSdkFragment;
import com.yandex.passport.auth.action.AuthSdkProperties;
import com.yandex.passport.auth.action.AuthSdkResultObserver;
import com.yandex.passport.auth.action.AuthorizationResult;
import com.yandex.passport.auth.action.GlobalComponentProvider;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.arguments.AuthResult;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.internal.ui.BaseActivity;

/**
 * Another application signs in with an account of this device: the consent screen
 * (AuthSdkFragment) asks the user, and the token it gets goes back to the calling application as
 * this screen's result. The request is read from the extras the caller started it with
 * (AuthSdkProperties.Factory.fromBundleAndActivity).
 */
public class AuthSdkActivity extends BaseActivity {
    /**
     * Keys of the extras in the result intent that the calling application reads. Changing a value
     * breaks callers that read the old key.
     */
    public static final String EXTRA_ACCESS_TOKEN = "com.yandex.passport.ACCESS_TOKEN";
    public static final String EXTRA_TOKEN_TYPE = "com.yandex.passport.TOKEN_TYPE";
    public static final String EXTRA_EXPIRES_IN = "com.yandex.passport.EXPIRES_IN";
    public static final String EXTRA_CODE = "com.yandex.passport.CODE";
    public static final String EXTRA_UID = "com.yandex.auth.UID_VALUE";
    public static final String EXTRA_CLIENT_ID = "com.yandex.auth.CLIENT_ID";
    public static final String EXTRA_SCOPES = "com.yandex.auth.SCOPES";
    public static final String EXTRA_JWT = "com.yandex.passport.JWT";

    /** The user declined or closed the screen. */
    public static void cancel(AuthSdkActivity activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    public static void finish(AuthSdkActivity activity) {
        activity.finish();
    }

    /** Hands the token (or the code to exchange for one) and what it grants to the caller. */
    public static void returnResult(AuthSdkActivity activity, AuthorizationResult result) {
        AuthResult authResult = result.getResult();
        Intent data = new Intent()
                .putExtra(EXTRA_ACCESS_TOKEN, authResult.getToken())
                .putExtra(EXTRA_TOKEN_TYPE, authResult.getTokenType())
                .putExtra(EXTRA_EXPIRES_IN, authResult.getExpiresIn())
                .putExtra(EXTRA_CODE, authResult.getCode())
                .putExtra(EXTRA_UID, result.getUid().getValue())
                .putExtra(EXTRA_CLIENT_ID, result.getClientId())
                .putStringArrayListExtra(EXTRA_SCOPES, result.getScopeCodes());
        // The JWT extra is added only when the result carries info. Otherwise the key is absent
        // from the result.
        if (result.getInfo() != null) {
            data.putExtra(EXTRA_JWT, result.getInfo().getValue());
        }
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stays null when the factory throws. That null decides both the light theme and the
        // cancel below.
        AuthSdkProperties properties = null;
        try {
            Bundle extras = getIntent().getExtras();
            // A start without extras gets an empty bundle, so the factory always receives a bundle
            // and reports a missing value by throwing.
            properties = AuthSdkProperties.factory.fromBundleAndActivity(extras != null ? extras : new Bundle(), this);
        } catch (Exception e) {
            // no client id: there is nothing to ask the user for
            Logger.error(e);
        }
        // The theme must be set before super.onCreate so that the window and the fragment views
        // are built with it. The dark theme is used only when properties were read and ask for
        // PassportTheme.DARK.
        setTheme(properties != null && properties.getLoginProperties().getTheme() == PassportTheme.DARK
                ? R.style.PassportNext_Theme_Dark_Immersive : R.style.PassportNext_Theme_Light_Immersive);
        // Runs before the null check because an activity must call super.onCreate even when it
        // finishes at once.
        super.onCreate(savedInstanceState);
        // Without properties there is nothing to show, so the screen ends cancelled right after
        // creation.
        if (properties == null) {
            cancel(this);
            return;
        }
        // The view model survives recreation, so the observers are attached again on every
        // onCreate.
        AuthByTrackViewModel screen = new ViewModelProvider(this).get(AuthByTrackViewModel.class);
        screen.getResultLiveData().observe(this, new AuthSdkResultObserver<>(this));
        screen.getProgressLiveData().observe(this, new AuthSdkCancelObserver<>(this));
        screen.getCloseLiveData().observe(this, new AuthSdkErrorObserver<>(this));
        // After recreation the fragment manager restores AuthSdkFragment itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            boolean newDesign = FrozenExperiments.from(GlobalComponentProvider.INSTANCE.invoke()).isRedesignEnabled();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AuthSdkFragment.Factory.newInstance(properties, newDesign))
                    .commit();
        }
    }
}
