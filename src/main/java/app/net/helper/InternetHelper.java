/*
 * Answers whether any network currently reports internet capability, either by throwing a checked
 * exception or by returning a boolean. hasInternet wraps checkInternet and, when asked, posts
 * NoConnectionNotifier to the main thread so the user sees a connection error.
 */
package app.net.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.net.error.NoInternetException;
import ru.yandex.mobile.avia.AviaApplication;

public class InternetHelper {

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * calls hasInternet.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Checks for internet access
     * throws {@link NoInternetException} if not
     */
    public static synchronized void checkInternet() throws NoInternetException {
        ConnectivityManager mgr = (ConnectivityManager) AviaApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : mgr.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = mgr.getNetworkCapabilities(network);
            // A null capabilities result is skipped rather than treated as offline.
            if (networkCapabilities == null) {
                continue;
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return;
            }
        }
        // Reached when the network list is empty or no network has NET_CAPABILITY_INTERNET.
        throw new NoInternetException();
    }

    /**
     * Same as {@link #checkInternet} but never throw, just return status
     */
    public static boolean hasInternet(boolean showError) {
        try {
            checkInternet();
            return true;
        } catch (NoInternetException ex) {
            if (showError) {
                mainHandler.post(NoConnectionNotifier.INSTANCE);
            }
            Log.w("CheckInternetHelper", "hasInternet", ex);
            return false;
        }
    }
}
