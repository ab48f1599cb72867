/*
 * Logs in with a social provider through a web view. On first creation, it opens WebViewActivity
 * with a social-auth case for the configuration and provider name, using request code 100. On an
 * OK result, the cookie from the result intent is exchanged for an account on a task, together
 * with an analytics value derived from the login properties. Success delivers the account and
 * failure posts the error. A cancelled result cancels, and any other result code is only reported.
 */
package com.yandex.passport.auth.social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.internal.ui.webcase.SocialWebCase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class WebViewSocialViewModel extends BaseAuthHandler {

    /**
     * The provider name is passed to SocialWebCase.create together with the configuration when the
     * intent is built.
     */
    public final String providerName;

    public final LoginHelper tokenFetcher;

    public WebViewSocialViewModel(LoginProperties loginProperties,
                                  SocialConfiguration configuration,
                                  LoginHelper tokenFetcher,
                                  SocialAuthReporter socialReporter,
                                  Bundle state,
                                  boolean dismissOnError,
                                  String providerName) {
        super(loginProperties, configuration, socialReporter, state, dismissOnError);

        this.tokenFetcher = tokenFetcher;
        this.providerName = providerName;
    }

    private Intent createIntent(Context context) throws Exception {
        return WebViewActivity.createIntent(loginProperties.getFilter().getPrimaryEnvironment(), context,
                loginProperties.getTheme(), WebViewActivity.WebCaseType.SOCIAL_AUTH,
                SocialWebCase.create(configuration, providerName));
    }

    @Override
    public void initialize() {
        super.initialize();

        showActivity(new ActivityRequest(this::createIntent, 100));
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        socialReporter.reportLoginResult(configuration, requestCode, resultCode);

        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Cookie cookie = Cookie.Companion.fromIntent(data);
                loginWithResult(cookie);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onCancel();
            }
        }
    }

    @Override
    public String getTypeName() {
        return "webview_social";
    }

    public final void loginWithResult(Cookie cookie) {
        // Unlike the mail web flow, the whole cookie is sent on and no task id is extracted.
        // runTask ties the pending request to the view model.
        runTask(Task.create(() -> fetchAccount(cookie))
                .execute()
                .addListener(this::deliverResult, this::postError));
    }

    private MasterAccount fetchAccount(Cookie cookie) throws Exception {
        // The analytics value is derived from the login properties' analytics params and sent
        // along with the cookie to the fetch.
        AnalyticsFromValue analyticsFromValue = AnalyticsFromValue.from(loginProperties.getAnalyticsParams());
        return tokenFetcher.fetchByCookie(cookie, analyticsFromValue);
    }
}
