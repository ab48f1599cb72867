/*
 * Background body of RegTrackAuthViewModel.authorizeWithUid. It authorizes the reg track's account
 * for the chosen uid, then calls onSuccess, or onPhoneConfirmationRequired when the server reports
 * an unconfirmed phone, or posts a mapped error to the view model's error LiveData. isLoading is
 * cleared in finally whatever the outcome.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneAuthorizeRunnable implements Runnable {
    public final RegTrackAuthViewModel viewModel;
    public final RegTrack track;
    public final String selectedUid;

    public PhoneAuthorizeRunnable(RegTrackAuthViewModel viewModel, RegTrack track, String uid) {
        this.viewModel = viewModel;
        this.track = track;
        this.selectedUid = uid;
    }

    @Override
    public final void run() {
        try {
            // Names come from the track, the uid from the caller, and the analytics source is
            // fixed as NEOPHONISH_RESTORE.
            final DomikResult result = viewModel.loginHelper.authorizeNeoPhonish(track.getEnvironment(),
                    track.getTrackId(),
                    track.getFirstName(),
                    track.getLastName(),
                    selectedUid,
                    AnalyticsFromValue.NEOPHONISH_RESTORE);
            Intrinsics.checkNotNullExpressionValue(result, "loginHelper.authorizeNeo\u2026RESTORE\n                )");
            viewModel.onSuccess.invoke(track, result);
        } catch (ErrorException e) {
            // Only an ErrorException whose message is exactly "phone.not_confirmed" leads to phone
            // confirmation, with the track given by withSelectedUid(selectedUid). Any other
            // message is mapped and posted like a general failure.
            if (Intrinsics.areEqual("phone.not_confirmed", e.getMessage())) {
                viewModel.onPhoneConfirmationRequired.invoke(track.withSelectedUid(selectedUid));
            } else {
                viewModel.error.postValue(viewModel.errors.exceptionToErrorCode(e));
            }
        } catch (Exception e) {
            viewModel.error.postValue(viewModel.errors.exceptionToErrorCode(e));
        } finally {
            viewModel.isLoading.postValue(false);
        }
    }
}
