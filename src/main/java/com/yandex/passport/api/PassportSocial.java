/*
 * Checks whether Google Play services are available through GoogleApiAvailability and reduces its
 * status code to a boolean that is true only for success.
 */
package com.yandex.passport.api;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class PassportSocial {
    public static boolean isGooglePlayServicesAvailable(Context context) {
        int gms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // 0 is the success result code
        return gms == 0;
    }
}
