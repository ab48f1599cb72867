/*
 * Signs a user in through a provider's native app, then a web view, then a token exchange.
 * initialize launches the intent given at construction as request 102. A successful result must
 * carry a social token, which is opened in a web view as request 104 together with an optional
 * application id. The web view's result holds a master token that startAuth exchanges for an
 * account on a background task, ending in deliverResult or postError. Both stages share
 * handleResult, which tells them apart by request code.
 */
package com.yandex.passport.auth.social.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.core.ui.web.NativeSocialWebHelper;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class NativeSocialAuthHandler extends BaseAuthHandler {

    public final LoginHelper authorizer;
    /**
     * The ready-made intent, which getIntent returns unchanged whatever context is passed.
     */
    public final Intent intent;

    public NativeSocialAuthHandler(Intent intent, LoginProperties loginProperties, SocialConfiguration socialConfiguration, LoginHelper accountAuthorizer, SocialAuthReporter socialAuthReporter, Bundle bundle, boolean showSnackBarWhenError) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, showSnackBarWhenError);
        this.intent = intent;
        this.authorizer = accountAuthorizer;
    }

    @Override
    public void initialize() {
        super.initialize();
        showActivity(new ActivityRequest(context -> getIntent(context), 102));
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent resultIntent) {
        this.socialReporter.reportLoginResult(this.configuration, requestCode, resultCode);
        if (requestCode == 102) {
            if (resultCode != -1) {
                if (resultCode == 100) {
                    // Result code 100 only clears the loading state: the flow neither cancels nor
                    // errors, and no further request is shown.
                    getLoadingState().setValue(false);
                } else if (resultIntent == null || resultIntent.getSerializableExtra("exception") == null) {
                    onCancel();
                } else {
                    postError((Throwable) resultIntent.getSerializableExtra("exception"));
                }
            } else if (resultIntent == null) {
                postError(new RuntimeException("Intent data null"));
            } else {
                // The application id may be null; only the token is required.
                String stringExtra = resultIntent.getStringExtra("social-token");
                if (stringExtra == null) {
                    postError(new RuntimeException("Social token null"));
                } else {
                    startWebView(stringExtra, resultIntent.getStringExtra("application-id"));
                }
            }
        } else if (requestCode == 104) {
            // Unlike stage 102, any non-OK result here is a plain cancel, and no exception extra
            // is looked for.
            if (resultCode != -1) {
                onCancel();
            } else if (resultIntent == null) {
                postError(new RuntimeException("Intent data null"));
            } else {
                // The token is taken out of the web view's result and wrapped as a master token
                // before the exchange.
                startAuth(MasterToken.Companion.from(NativeSocialWebHelper.extractToken(resultIntent)));
            }
        }
    }

    @Override
    public String getTypeName() {
        return "native_social";
    }

    private Intent getIntent(Context context) throws Exception {
        return this.intent;
    }

    private Intent createWebViewIntent(String socialToken, String applicationId, Context context) throws Exception {
        return WebViewActivity.createIntent(this.loginProperties.getFilter().getInternalPrimaryEnvironment(), context, this.loginProperties.getTheme(), WebViewActivity.WebCaseType.NATIVE_SOCIAL_AUTH, NativeSocialWebHelper.createArguments(this.configuration, socialToken, applicationId));
    }

    public final void startWebView(String socialToken, String applicationId) {
        // Request code 104 routes the web view's result to the second branch of handleResult.
        showActivity(new ActivityRequest(context -> createWebViewIntent(socialToken, applicationId, context), 104));
    }

    private MasterAccount authorizeWithUid(MasterToken masterToken) throws Exception {
        return this.authorizer.authorizeByToken(this.loginProperties.getFilter().getInternalPrimaryEnvironment(), masterToken, AnalyticsFromValue.NATIVE_SOCIAL_AUTH.withParams(this.loginProperties.getAnalyticsParams()));
    }

    public final void startAuth(MasterToken masterToken) {
        // Runs the exchange off the calling thread; the subscription is handed to addSubscription.
        addSubscription(Task.from(() -> authorizeWithUid(masterToken)).runAsync().subscribe(this::deliverResult, this::postError));
    }
}
