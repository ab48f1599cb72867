/*
 * Logs in with mail credentials through MailPasswordLoginActivity, which is started with request
 * code 103. The screen is prefilled with the given account's primary display name when there is
 * one. On an OK result, the uid is read from the result extras, and the matching stored account is
 * looked up and delivered. Missing data or missing extras post errors, and any other result code
 * cancels.
 */
package com.yandex.passport.auth.social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.internal.ui.social.MailPasswordLoginActivity;

public class NativeMailPasswordViewModel extends BaseAuthHandler {

    public final AccountsRetriever socialConfig;
    public final MasterAccount accountInfo;

    public NativeMailPasswordViewModel(LoginProperties loginProperties,
                                       SocialConfiguration configuration,
                                       AccountsRetriever socialConfig,
                                       MasterAccount accountInfo,
                                       SocialAuthReporter socialReporter,
                                       Bundle state,
                                       boolean dismissOnError) {
        super(loginProperties, configuration, socialReporter, state, dismissOnError);

        this.socialConfig = socialConfig;
        this.accountInfo = accountInfo;
    }

    private Intent createIntent(Context context) throws Exception {
        return MailPasswordLoginActivity.createIntent(context, loginProperties,
                accountInfo == null ? null : accountInfo.getPrimaryDisplayName());
    }

    @Override
    public void initialize() {
        super.initialize();

        showActivity(new ActivityRequest(this::createIntent, 103));
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        socialReporter.reportLoginResult(configuration, requestCode, resultCode);

        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                // The uid can only come from the extras, so a missing intent or missing bundle is
                // posted as an error instead.
                if (data == null) {
                    postError(new RuntimeException("Intent data null"));
                    return;
                }

                Bundle resultBundle = data.getExtras();
                if (resultBundle == null) {
                    postError(new RuntimeException("No extras in bundle"));
                    return;
                }

                Uid uid = Uid.Companion.fromBundle(resultBundle);
                // The accounts are retrieved fresh and searched by uid. When no stored account has
                // this uid, nothing is delivered, posted or cancelled.
                MasterAccount masterAccount = socialConfig.retrieve().findByUid(uid);
                if (masterAccount != null) {
                    deliverResult(masterAccount);
                }
            } else {
                onCancel();
            }
        }
    }

    @Override
    public String getTypeName() {
        return "native_mail_password";
    }
}
