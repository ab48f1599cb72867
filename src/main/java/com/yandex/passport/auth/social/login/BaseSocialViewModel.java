/*
 * Shared plumbing for the social login view models. It holds the login properties, provider
 * configuration and reporter, plus the event streams through which the UI is asked to start an
 * activity, to show loading, and is told of a result, a cancellation or an error. Subclasses
 * override initialize to request their first activity and handleResult to process what comes back.
 * The constructor calls initialize only when there is no saved state. Background work is
 * registered as a canceller so that it ends with the view model.
 */
package com.yandex.passport.auth.social.login;

import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.theme.SingleEventLiveData;

/**
 * Base class for social login flows.
 */
public abstract class BaseSocialViewModel extends BaseDomikViewModel {

    public static final Companion companion = new Companion();

    public final LoginProperties loginProperties;

    public final SocialConfiguration configuration;

    public final SocialAuthReporter socialReporter;

    public final boolean dismissOnError;

    public final MainThreadLiveData<MasterAccount> resultEvent = MainThreadLiveData.Companion.empty();

    public final MainThreadLiveData<Boolean> cancelEvent = MainThreadLiveData.Companion.empty();

    public final SingleEventLiveData<ActivityRequest> showActivityEvent = new SingleEventLiveData<>();

    public final SingleEventLiveData<Boolean> loadingState = new SingleEventLiveData<>();

    public final ErrorMapper resultHandler = new ErrorMapper();

    public void postError(Throwable error) {
        // The throwable is mapped to a UI error through errorMapper and posted to the error event.
        // Task listeners use this as their failure callback.
        getErrorEvent().postValue(errorMapper.map(error));
    }

    public final MainThreadLiveData<Boolean> getCancelEvent() {
        return cancelEvent;
    }

    public final MainThreadLiveData<MasterAccount> getResultEvent() {
        return resultEvent;
    }

    public final SingleEventLiveData<ActivityRequest> getShowActivityEvent() {
        return showActivityEvent;
    }

    public final SingleEventLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public BaseSocialViewModel(LoginProperties loginProperties,
                               SocialConfiguration configuration,
                               SocialAuthReporter socialReporter,
                               Bundle state,
                               boolean dismissOnError) {
        super();

        this.loginProperties = loginProperties;
        this.configuration = configuration;
        this.socialReporter = socialReporter;
        this.dismissOnError = dismissOnError;

        // A non-null state means the view model is being restored, so the first activity is not
        // requested a second time.
        if (state == null) {
            initialize();
        }
    }

    /**
     * Keeps the running request, so that it is cancelled with the view model.
     */
    public final void addSubscription(com.yandex.passport.internal.async.Canceller canceller) {
        addCanceller(canceller);
    }

    public final void runTask(com.yandex.passport.internal.async.Canceller canceller) {
        // This does the same as addSubscription: the canceller is tied to the view model's
        // lifetime.
        addCanceller(canceller);
    }

    public void onCancel() {
        // Observers of cancelEvent receive true.
        cancelEvent.postValue(true);
    }

    /**
     * Does nothing by default. The subclasses here call super and then request their activity.
     */
    public void initialize() {
    }

    /**
     * Does nothing by default. Each subclass here reports every result it receives and acts only
     * on its own request code.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {}

    public void showActivity(ActivityRequest showActivityInfo) {
        showActivityEvent.postValue(showActivityInfo);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
