/*
 * Builds a return path for the track's environment and asks the backend to send a magic link. It
 * then reports through the owner's onSuccess or onError callbacks. The return path comes from the
 * frontend client, using the client id, the UI language and the analytics device id. The backend's
 * reply can attach a viewport size to the track before it goes to onSuccess. Loading is cleared
 * after either outcome.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.arguments.ViewportSize;

public final class RetpathLoadTask implements Runnable {
    public final RetpathViewModel owner;
    public final LiteTrack track;

    public final void sendMagicLink() {
        try {
            Environment environment = this.track.requireEnvironment();
            String deviceId = this.owner.analyticsHelper.getDeviceId();
            // A missing device id becomes an empty string, so buildRetpath always gets a non-null
            // value.
            if (deviceId == null) {
                deviceId = "";
            }
            RetpathViewModel retpathViewModel = this.owner;
            ClientToken clientToken = retpathViewModel.properties.getClientToken(environment);
            String clientId = clientToken.getClientId();
            String retpath = retpathViewModel.clientChooser.getFrontendClient(environment).buildRetpath(clientId, retpathViewModel.contextUtils.getLanguage(), deviceId);
            Logger.debug("retpath: " + retpath);
            // Uses the same environment as the retpath, so both clients talk to one backend.
            ViewportSize requestMagicLink = this.owner.clientChooser.getBackendClient(environment).requestMagicLink(this.track.requireTrackId(), retpath);
            // Example: width 0 passes the track on unchanged, while width 400 with height 300
            // gives a copy carrying a 400 x 300 viewport.
            LiteTrack liteTrack = requestMagicLink.getWidth() > 0 ? this.track.withViewportSize(requestMagicLink.getWidth(), requestMagicLink.getHeight()) : this.track;
            this.owner.onSuccess.invoke(liteTrack, requestMagicLink.isEnabled());
        } catch (Throwable th) {
            this.owner.onError.invoke(this.track, th);
        }
        // Sits outside the try, so it runs on both paths.
        this.owner.isLoading.postValue(Boolean.FALSE);
    }

    @Override
    public void run() {
        sendMagicLink();
    }

    public RetpathLoadTask(RetpathViewModel retpathViewModel, LiteTrack liteTrack) {
        this.owner = retpathViewModel;
        this.track = liteTrack;
    }
}
