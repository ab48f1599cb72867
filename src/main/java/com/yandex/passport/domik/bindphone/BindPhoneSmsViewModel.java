/*
 * Runs the code check and code resend for phone binding on background tasks and publishes the
 * outcomes through LiveData. verifySms and resendSms raise the loading flag, queue a task and
 * register its canceller. The worker methods call BindPhoneProvider, post a result or a mapped
 * error, and always clear loading. A successful verification is reported and the track is handed
 * to DomikRouter; a resend publishes a fresh PhoneConfirmationResult.
 */
package com.yandex.passport.domik.bindphone;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.bind.BindPhoneProvider;
import com.yandex.passport.internal.ui.bindphone.BindPhoneTrack;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.login.BaseSmsFragment;
import com.yandex.passport.theme.SingleEventLiveData;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class BindPhoneSmsViewModel extends BaseDomikViewModel implements BaseSmsFragment.Callbacks<BindPhoneTrack> {

    public final BindPhoneProvider bindPhoneInteractor;
    public final DomikRouter phoneConfirmationRouter;
    public final DomikStatefulReporter reporter;
    /**
     * Filled only by doResendSms, and exposed to the fragment through getConfirmationResult as a
     * single-use event.
     */
    public final SingleEventLiveData<PhoneConfirmationResult> resendResult = new SingleEventLiveData<>();

    public BindPhoneSmsViewModel(BindPhoneProvider bindPhoneInteractor,
                                 DomikRouter phoneConfirmationRouter,
                                 DomikStatefulReporter reporter) {
        this.bindPhoneInteractor = bindPhoneInteractor;
        this.phoneConfirmationRouter = phoneConfirmationRouter;
        this.reporter = reporter;
    }

    @Override
    public SingleEventLiveData<PhoneConfirmationResult> getConfirmationResult() {
        return resendResult;
    }

    /**
     * Runs on the worker thread. Any Throwable from verification, reporting or routing goes
     * through errorMapper to the error LiveData, so the success event and navigation happen only
     * when verifySms returns normally.
     */
    private void doVerifySms(BindPhoneTrack track, String code) {
        try {
            bindPhoneInteractor.verifySms(track, code);

            reporter.reportEvent(DomikEvent.successBind);
            phoneConfirmationRouter.postBindPhoneTrack(track);
        } catch (Throwable t) {
            getErrorLiveData().postValue(errorMapper.mapError(t));
            Logger.error("Verify sms error:", t);
        }
        // Placed after try/catch so the loading flag drops on both success and failure; postValue
        // is used because this runs off the main thread.
        getLoadingLiveData().postValue(false);
    }

    @Override
    public void verifySms(final BindPhoneTrack track, final String smsCode) {
        // Loading is raised before the task is queued, so the UI locks before the worker can post
        // false.
        getLoadingLiveData().postValue(true);
        addCanceller(Task.executeAsync(() -> doVerifySms(track, smsCode)));
    }

    @Override
    public void resendSms(final BindPhoneTrack track) {
        getLoadingLiveData().postValue(true);
        addCanceller(Task.executeAsync(() -> doResendSms(track)));
    }

    private void doResendSms(BindPhoneTrack track) {
        try {
            // The provider returns a new confirmation result, which the fragment receives through
            // getConfirmationResult.
            PhoneConfirmationResult result = bindPhoneInteractor.resendSms(track);
            resendResult.postValue(result);
        } catch (Throwable t) {
            Logger.error("Resend sms error:", t);
            getErrorLiveData().postValue(errorMapper.mapError(t));
        }
        getLoadingLiveData().postValue(false);
    }

}
