/*
 * Runs BindPhoneProvider.sendSms off the main thread for a track. On success it reports the
 * smsSent event and routes to the bind-phone result screen with the track updated from the
 * server's answer. On failure it posts the mapped error. Loading is set true before the task and
 * false after it in both outcomes.
 */
package com.yandex.passport.internal.ui.bind.number;

import androidx.annotation.NonNull;

import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.bind.BindPhoneProvider;
import com.yandex.passport.internal.ui.bindphone.BindPhoneTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

/**
 * The phone a signed-in account binds: the code is sent to it, then its screen follows.
 */
public class BindPhoneNumberViewModel extends BaseDomikViewModel {
    @NonNull
    public final BindPhoneProvider bindPhoneProvider;
    @NonNull
    public final DomikRouter domikRouter;
    @NonNull
    public final DomikStatefulReporter statefulReporter;

    public BindPhoneNumberViewModel(@NonNull BindPhoneProvider bindPhoneProvider, @NonNull DomikRouter domikRouter,
                                    @NonNull DomikStatefulReporter statefulReporter) {
        this.bindPhoneProvider = bindPhoneProvider;
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;
    }

    public void sendSms(@NonNull final BindPhoneTrack track) {
        // postValue is used here and inside the task, so the loading, error and later updates all
        // go through the same posting path.
        getLoadingLiveData().postValue(true);
        // The handle that Task.executeAsync returns is registered with addCanceller.
        addCanceller(Task.executeAsync(() -> {
            try {
                final PhoneConfirmationResult.BindPhoneConfirmationResult result = bindPhoneProvider.sendSms(track);
                statefulReporter.reportEvent(DomikEvent.smsSent);
                // The route gets a copy of the track with the server's track id and phone number,
                // which verification later depends on.
                domikRouter.showBindPhoneResult(track.withTrackId(result.getTrackId()).withPhone(result.getPhoneNumber()), result);
            } catch (Throwable t) {
                Logger.error("Bind phone error:", t);
                // Any Throwable, including a runtime exception, is logged and turned into one
                // error value by errorMapper.
                getErrorLiveData().postValue(errorMapper.mapError(t));
            }
            // This line is outside the try block, so loading ends after both success and failure.
            getLoadingLiveData().postValue(false);
        }));
    }
}
