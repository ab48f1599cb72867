/*
 * Base for social handlers that end with the account given at construction instead of fetching
 * one. Each overridden hook sends one reporter event with the provider configuration: activity
 * launch, activity result, start, cancel and error. Where the base class has behaviour, the hook
 * then delegates to it. Subclasses that call super therefore keep the analytics in step with the
 * flow.
 */
package com.yandex.passport.auth.social.login;

import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.theme.SingleEventLiveData;

public abstract class AccountSocialAuthHandler extends BaseSocialViewModel {

    public final MasterAccount masterAccount;
    public final Uid uid;
    public final SingleEventLiveData<Boolean> loading = new SingleEventLiveData<>();

    public AccountSocialAuthHandler(LoginProperties loginProperties, SocialConfiguration socialConfiguration, SocialAuthReporter socialAuthReporter, MasterAccount masterAccount, Bundle bundle) {
        // Fixes the base's last flag to false for every subclass, whereas BaseAuthHandler passes
        // its caller's value through.
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, false);
        this.masterAccount = masterAccount;
        // masterAccount must be non-null. Its uid is read once here and reused for every
        // request.
        this.uid = masterAccount.getUid();
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent intent) {
        // Only reports here; subclasses that act on a result override this and do their own
        // reporting.
        this.socialReporter.reportAuthActivityResult(this.configuration, requestCode, resultCode);
    }

    @Override
    public void initialize() {
        this.socialReporter.reportSocialAuthCancelled(this.configuration);
    }

    /**
     * Reports first, then posts the constructor's account on the result event. Nothing is fetched,
     * so the flow's outcome is always that stored account.
     */
    public void deliverResult() {
        this.socialReporter.reportMasterAccountAdded(this.configuration, this.masterAccount);
        getResultEvent().postValue(this.masterAccount);
    }

    @Override
    public void onCancel() {
        this.socialReporter.reportSocialAuthSuccess(this.configuration);
        super.onCancel();
    }

    @Override
    public void postError(Throwable th) {
        this.socialReporter.reportSocialError(this.configuration, th);
        super.postError(th);
    }

    @Override
    public void showActivity(ActivityRequest activityRequest) {
        this.socialReporter.reportAuthActivityLaunched(this.configuration, activityRequest.getRequestCode());
        super.showActivity(activityRequest);
    }
}
