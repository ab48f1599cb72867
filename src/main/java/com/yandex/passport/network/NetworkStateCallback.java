/*
 * Connectivity callback that posts liveData.isConnected() to the given liveData whenever a network
 * becomes available, is lost, or is unavailable. Observers therefore get a freshly computed state
 * rather than one inferred from the single event.
 */
package com.yandex.passport.network;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final ConnectivityLiveData.NetworkCallbackLiveData liveData;

    public NetworkStateCallback(ConnectivityLiveData.NetworkCallbackLiveData liveData) {
        super();

        this.liveData = liveData;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);

        // The value comes from isConnected(), not from the event, so gaining one network does not
        // by itself post true.
        liveData.postValue(liveData.isConnected());
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);

        liveData.postValue(liveData.isConnected());
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();

        liveData.postValue(liveData.isConnected());
    }
}
