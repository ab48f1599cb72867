/*
 * Logs in to mail through a web view. On first creation, it opens WebViewActivity with a mail
 * OAuth case, using request code 100. An OK result yields a cookie whose return URL must carry a
 * task_id query parameter. That id is exchanged for an account on a task, which delivers the
 * account or posts the error. A cancelled result cancels, and any other result code is only
 * reported.
 */
package com.yandex.passport.auth.social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.internal.ui.webcase.MailWebCase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class WebViewMailViewModel extends BaseAuthHandler {

    public final LoginHelper tokenFetcher;

    public WebViewMailViewModel(LoginProperties loginProperties,
                                SocialConfiguration configuration,
                                LoginHelper tokenFetcher,
                                SocialAuthReporter socialReporter,
                                Bundle state,
                                boolean dismissOnError) {
        super(loginProperties, configuration, socialReporter, state, dismissOnError);

        this.tokenFetcher = tokenFetcher;
    }

    private Intent createIntent(Context context) throws Exception {
        return WebViewActivity.createIntent(loginProperties.getFilter().getPrimaryEnvironment(), context,
                loginProperties.getTheme(), WebViewActivity.WebCaseType.MAIL_OAUTH,
                MailWebCase.create(configuration));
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
                // The cookie is built from the result intent, and only its return URL is used
                // afterwards.
                Cookie cookie = Cookie.Companion.fromIntent(data);

                handleAuthResponse(cookie);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onCancel();
            }
        }
    }

    @Override
    public String getTypeName() {
        return "webview_mail";
    }

    public final void handleAuthResponse(Cookie targetCookie) {
        // Only the query of the return URL matters here. For example, a return URL ending in
        // "?task_id=abc" gives the taskId "abc".
        Uri uri = Uri.parse(targetCookie.getReturnUrl());

        String taskId = uri.getQueryParameter("task_id");
        // A missing parameter gives null and becomes a posted error, so no request is made.
        if (taskId == null) {
            postError(new RuntimeException("task_id not found"));
            return;
        }

        runTask(Task.create(() -> requestAccount(taskId))
                .execute()
                .addListener(this::deliverResult, this::postError));
    }

    private MasterAccount requestAccount(String taskId) throws Exception {
        // The account is fetched by task id in the filter's primary environment for the configured
        // provider code.
        return tokenFetcher.fetchByTaskId(loginProperties.getFilter().getPrimaryEnvironment(),
                taskId, configuration.getProviderCode());
    }
}
