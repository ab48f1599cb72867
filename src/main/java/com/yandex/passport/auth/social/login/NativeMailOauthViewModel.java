/*
 * Logs in through a native mail OAuth screen. On first creation, it asks the UI to launch the
 * intent given to the constructor, with request code 102. An OK result must carry a social token,
 * which is exchanged on a task for an account through LoginHelper. The task delivers the account
 * on success and posts an error on failure. Result code 100 only clears the loading state. Other
 * codes post a carried exception, or cancel if there is none.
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
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.core.ui.base.ActivityRequest;

public class NativeMailOauthViewModel extends BaseAuthHandler {

    public final Intent intent;
    public final LoginHelper tokenFetcher;

    public NativeMailOauthViewModel(Intent intent,
                                    LoginProperties loginProperties,
                                    SocialConfiguration configuration,
                                    LoginHelper tokenFetcher,
                                    SocialAuthReporter socialReporter,
                                    Bundle state,
                                    boolean dismissOnError) {
        super(loginProperties, configuration, socialReporter, state, dismissOnError);

        this.intent = intent;
        this.tokenFetcher = tokenFetcher;
    }

    /**
     * The context is ignored. The intent supplied to the constructor is returned as it is.
     */
    private Intent createIntent(Context __) throws Exception {
        return intent;
    }

    @Override
    public void initialize() {
        super.initialize();

        showActivity(new ActivityRequest(this::createIntent, 102));
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        socialReporter.reportLoginResult(configuration, requestCode, resultCode);

        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result with no data intent, or with no social-token extra, cannot be
                // exchanged, so each of these cases becomes a posted error and stops here.
                if (data == null) {
                    postError(new RuntimeException("Intent data null"));
                    return;
                }

                String socialToken = data.getStringExtra("social-token");
                if (socialToken == null) {
                    postError(new RuntimeException("Social token null"));
                    return;
                }

                // The application-id extra is optional. When it is absent, null is passed on to
                // the fetch.
                String applicationId = data.getStringExtra("application-id");
                fetchSocialToken(socialToken, applicationId);
            } else if (resultCode == 100) {
                // Code 100 neither cancels nor errors. It only turns the loading state off.
                getLoadingState().setValue(false);
            } else {
                // When there is neither a data intent nor an exception extra, the result counts as
                // a user cancellation.
                if (data != null && data.getSerializableExtra("exception") != null) {
                    postError((Throwable) data.getSerializableExtra("exception"));
                } else {
                    onCancel();
                }
            }
        }
    }

    @Override
    public String getTypeName() {
        return "native_mail_oauth";
    }

    public final void fetchSocialToken(String socialToken, String applicationId) {
        // runTask registers the task's canceller, so the pending request stops with the view
        // model. The listener delivers the account on success and posts the error on failure.
        runTask(Task.create(() -> requestAccount(socialToken, applicationId))
                .execute()
                .addListener(this::deliverResult, this::postError));
    }

    private MasterAccount requestAccount(String socialToken, String applicationId) throws Exception {
        // The token is exchanged in the filter's primary environment, together with the provider
        // code and scope from the configuration.
        return tokenFetcher.fetchBySocialToken(loginProperties.getFilter().getPrimaryEnvironment(),
                socialToken,
                applicationId,
                configuration.getProviderCode(),
                configuration.getScope());
    }
}
