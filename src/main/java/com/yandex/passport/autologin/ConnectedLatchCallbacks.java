/*
 * GoogleApiClient connection callbacks that count down a shared CountDownLatch both on connect and
 * on suspension, so a thread awaiting the latch is released in either case rather than only on
 * success.
 */
package com.yandex.passport.autologin;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.yandex.passport.internal.Logger;

import java.util.concurrent.CountDownLatch;

public class ConnectedLatchCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final AutoLoginClient client;
    public final CountDownLatch latch;

    public ConnectedLatchCallbacks(AutoLoginClient client, CountDownLatch latch) {
        this.client = client;
        this.latch = latch;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.debug("onConnected");
        this.latch.countDown();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.debug("onConnectionSuspended");
        this.latch.countDown();
    }
}
