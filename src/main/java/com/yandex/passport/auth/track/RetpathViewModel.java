/*
 * Sends a magic link for a LiteTrack by queuing RetpathLoadTask on a worker. The task reads the
 * analytics helper, client chooser, context utils and the properties field from this instance. It
 * reports through onSuccess, with the possibly updated track and an enabled flag, or through
 * onError with the original track and the throwable. loadRetpath, sendMagicLink and send all do
 * the same thing: they mark loading, start the task and register its canceller.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.network.parser.ClientChooser;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetpathViewModel extends BaseAuthViewModel {
    public final AnalyticsHelper analyticsHelper;
    public final ClientChooser clientChooser;
    public final ContextUtils contextUtils;
    /**
     * Receives the unchanged input track and whatever the task caught.
     */
    public final Function2<LiteTrack, Throwable, Unit> onError;
    /**
     * The Boolean is the isEnabled flag from the backend's reply.
     */
    public final Function2<LiteTrack, Boolean, Unit> onSuccess;
    /**
     * Used by the task only to get the environment's client token and its client id.
     */
    public final AccountsRetriever properties;

    /**
     * Note the parameter order: onSuccess comes before onError.
     */
    public RetpathViewModel(ClientChooser clientChooser, ContextUtils contextUtils, AnalyticsHelper analyticsHelper, AccountsRetriever properties, Function2<? super LiteTrack, ? super Boolean, Unit> onSuccess, Function2<? super LiteTrack, ? super Throwable, Unit> onError) {
        this.clientChooser = clientChooser;
        this.contextUtils = contextUtils;
        this.analyticsHelper = analyticsHelper;
        this.properties = properties;
        this.onSuccess = (Function2<LiteTrack, Boolean, Unit>) onSuccess;
        this.onError = (Function2<LiteTrack, Throwable, Unit>) onError;
    }

    /**
     * Loading is set before the task is queued, and the task clears it when it ends.
     */
    public final void loadRetpath(LiteTrack currentTrack) {
        this.isLoading.postValue(Boolean.TRUE);
        Canceller canceller = Task.executeAsync(new RetpathLoadTask(this, currentTrack));
        addCanceller(canceller);
    }

    /**
     * The name the screens send a sign-in link by.
     */
    public final void sendMagicLink(LiteTrack liteTrack) {
        loadRetpath(liteTrack);
    }

    /**
     * A third alias with the same behaviour as loadRetpath.
     */
    public final void send(LiteTrack liteTrack) {
        loadRetpath(liteTrack);
    }
}
