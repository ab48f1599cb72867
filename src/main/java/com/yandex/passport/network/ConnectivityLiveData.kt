/*
 * Exposes whether the device has network connectivity as a LiveData of Boolean. The factory
 * returns the callback-based subclass, which registers a network callback only while it has active
 * observers, posts the current state on activation and unregisters on deactivation. postValue is
 * made public there, and the LiveData instance is handed to NetworkStateCallback.
 */
package com.yandex.passport.network

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
open class ConnectivityLiveData(
    private val context: Context
) : LiveData<Boolean>() {

    companion object Factory {
        fun create(context: Context): ConnectivityLiveData {
            return NetworkCallbackLiveData(context)
        }
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun getConnectivityManager() = connectivityManager

    fun isConnected(): Boolean {
        // A missing active network counts as disconnected.
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    class NetworkCallbackLiveData(
        context: Context
    ) : ConnectivityLiveData(context) {

        /**
         * Widened from protected to public so code outside the class can post values;
         * LiveData.postValue may be called from any thread and delivers on the main thread.
         */
        public override fun postValue(value: Boolean?) {
            super.postValue(value)
        }

        /**
         * Built with no added criteria.
         */
        private val networkRequest = NetworkRequest.Builder().build()
        private val networkCallback = NetworkStateCallback(this)

        override fun onActive() {
            getConnectivityManager()
                .registerNetworkCallback(networkRequest, networkCallback)
            // Posted right after registering so new observers get a value without waiting for a
            // callback.
            postValue(isConnected())
        }

        override fun onInactive() {
            // Mirrors the registration in onActive, so the callback is held only while observers
            // are active.
            getConnectivityManager().unregisterNetworkCallback(networkCallback)
        }
    }

}
