/*
 * Background body of a lite registration: run registers the account via the owner's LoginHelper
 * from the track's environment, id, login, names, analytics parameters and mailing choice, then
 * reports the outcome through the owner's callbacks and clears loading.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterLiteTask implements Runnable {

    public RegisterLiteTask(RegisterLiteViewModel registerLiteViewModel, LiteTrack liteTrack) {
        RegisterLiteViewModel registerLiteViewModel1 = registerLiteViewModel;
        this.owner = registerLiteViewModel1;
        this.track = liteTrack;
    }

    @Override
    public final void run() {
        try {
            DomikResult result = owner.loginHelper.registerLite(track.getEnvironment(), track.getTrackId(), track.getLogin(), track.getFirstName(), track.getLastName(), track.getProperties().getAnalyticsParams(), track.getUnsubscribeMailing());
            Intrinsics.checkNotNullExpressionValue(result, "loginHelper.registerLite\u2026Mailing\n                )");
            owner.onSuccess.invoke(track, result);
        } catch (Exception e) {
            owner.onError.invoke(track, e);
        }
        // Reached after success or a caught Exception, so loading ends either way.
        owner.isLoading.postValue(Boolean.FALSE);
    }

    public final RegisterLiteViewModel owner;
    public final LiteTrack track;
}
