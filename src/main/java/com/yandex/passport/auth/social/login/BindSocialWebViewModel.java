/*
 * Binds a social provider to an existing account through a web view. On first creation, it asks
 * the UI to open WebViewActivity with a bind-social case built from the configuration and the
 * inherited uid, using request code 106. Every activity result is reported. For code 106, an OK
 * result delivers the result and any other result code cancels.
 */
package com.yandex.passport.auth.social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.internal.ui.webcase.BindSocialWebCase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class BindSocialWebViewModel extends AccountSocialAuthHandler {

    public BindSocialWebViewModel(LoginProperties loginProperties,
                                  SocialConfiguration configuration,
                                  SocialAuthReporter socialReporter,
                                  MasterAccount accountInfo,
                                  Bundle state) {
        super(loginProperties, configuration, socialReporter, accountInfo, state);
    }

    private Intent createIntent(Context context) throws Exception {
        // This is used as a method reference in the ActivityRequest, so the intent is built only
        // when the UI runs the request with its own context.
        return WebViewActivity.createIntent(loginProperties.getFilter().getPrimaryEnvironment(), context,
                loginProperties.getTheme(), WebViewActivity.WebCaseType.BIND_SOCIAL_WEB, BindSocialWebCase.create(configuration, uid));
    }

    @Override
    public void initialize() {
        super.initialize();

        showActivity(new ActivityRequest(this::createIntent, 106));
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        socialReporter.reportAuthActivityResult(configuration, requestCode, resultCode);

        // Results for any other request code are only reported and never acted on.
        if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK) {
                // The OK result carries nothing to read, so the parent's argument-less
                // deliverResult is called.
                deliverResult();
            } else {
                onCancel();
            }
        }
    }
}
