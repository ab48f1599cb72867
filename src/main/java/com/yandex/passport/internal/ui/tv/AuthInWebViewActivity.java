/*
 * Signs a device in through a web page: on the first creation it opens the web view activity on
 * the auth URL with the environment and theme from the QR properties. When the web view returns OK
 * with data, a cookie is read from that data and passed to the login helper. A successful login
 * returns the account's uid with an EMPTY login action; any other outcome returns RESULT_CANCELED
 * with no data.
 */
package com.yandex.passport.internal.ui.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.LoginResultUtils;
import com.yandex.passport.internal.authbyqr.AuthByQrProperties;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.BaseActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

/**
 * Sign-in on a device without a keyboard (a TV): the site's sign-in page, where the user signs in
 * from a phone by the page's QR code, in a web view. The session the page leaves is signed in on
 * the device and the account handed back as a login result; leaving the page cancels.
 */
public class AuthInWebViewActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    /**
     * Extra key under which the parcelable QR properties travel.
     */
    private static final String KEY_PROPERTIES = "auth-by-qr-properties";
    private static final int REQUEST_AUTH = 1;

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public Intent createIntent(@NonNull Context context, @NonNull AuthByQrProperties properties) {
            return new Intent(context, AuthInWebViewActivity.class).putExtra(KEY_PROPERTIES, properties);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is opened only on the first creation; a recreated activity keeps waiting
        // for the result already asked for.
        if (savedInstanceState == null) {
            final AuthByQrProperties properties = getIntent().getParcelableExtra(KEY_PROPERTIES);
            startActivityForResult(WebViewActivity.createIntent(properties.getEnvironment(), this, properties.getTheme(),
                    WebViewActivity.WebCaseType.AUTH_URL, new Bundle()), REQUEST_AUTH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AUTH) {
            return;
        }
        // A non-OK result, or OK without data, counts as a cancel.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Cookie cookie = Cookie.Companion.from(data);
        // The Task runs the cookie login, and exactly one of its two callbacks finishes the
        // activity; a failure is reported only as RESULT_CANCELED, with no error in the result.
        Task.create(() -> DaggerWrapper.getComponent().getLoginHelper().authorizeByCookie(cookie, AnalyticsFromValue.COOKIE))
                .subscribe(account -> {
                    setResult(RESULT_OK, new Intent().putExtras(
                            new LoginResultUtils(account.getUid(), PassportLoginAction.EMPTY).toBundle()));
                    finish();
                }, error -> {
                    setResult(RESULT_CANCELED);
                    finish();
                });
    }
}
