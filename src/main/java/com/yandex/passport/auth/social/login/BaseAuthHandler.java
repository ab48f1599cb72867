/*
 * Base for handlers that obtain an account at the end of the flow rather than holding one from the
 * start. Each overridden hook sends one reporter event before delegating. The start and delivery
 * events also carry dismissOnError and the subclass's getTypeName, so that label is part of each
 * subclass's analytics. The shown subclasses call deliverResult from the success branch of an
 * asynchronous task.
 */
package com.yandex.passport.auth.social.login;

import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.core.ui.base.ActivityRequest;

public abstract class BaseAuthHandler extends BaseSocialViewModel {

    public BaseAuthHandler(LoginProperties loginProperties, SocialConfiguration socialConfiguration, SocialAuthReporter socialAuthReporter, Bundle bundle, boolean z) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, z);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent intent) {
        this.socialReporter.reportLoginResult(this.configuration, requestCode, resultCode);
    }

    @Override
    public void initialize() {
        this.socialReporter.reportLoginStarted(this.configuration, this.dismissOnError, getTypeName());
    }

    /**
     * Returns a fixed label per subclass, read both at start and on delivery.
     */
    public abstract String getTypeName();

    /**
     * Two reporter calls are made before the account is posted on the result event.
     */
    public void deliverResult(MasterAccount masterAccount) {
        this.socialReporter.reportMasterAccountLogin(masterAccount);
        this.socialReporter.reportMasterAccountRelogin(this.configuration, masterAccount, this.dismissOnError, getTypeName());
        getResultEvent().postValue(masterAccount);
    }

    @Override
    public void onCancel() {
        this.socialReporter.reportSocialAuthFinished(this.configuration);
        super.onCancel();
    }

    @Override
    public void postError(Throwable th) {
        this.socialReporter.reportSocialAuthError(this.configuration, th);
        super.postError(th);
    }

    @Override
    public void showActivity(ActivityRequest activityRequest) {
        this.socialReporter.reportLoginRequest(this.configuration, activityRequest.getRequestCode());
        super.showActivity(activityRequest);
    }
}
