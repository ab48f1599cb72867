/*
 * Builds the device and application fields for sign-in requests from the Android context it is
 * given. The device id is looked up on each call. The analytical map is rebuilt on each call:
 * fixed platform and hardware fields, plus the package name and version when they are known.
 */
package com.yandex.passport.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.yandex.passport.internal.ContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes this device and the calling application for the sign-in server: the device id that
 * every request carries, and the analytical fields that some requests add.
 */
public final class AnalyticsHelper {
    public final Context context;

    public AnalyticsHelper(Context context) {
        this.context = context;
    }

    /**
     * The device's Android id, or null when the device has none.
     */
    public String getDeviceId() {
        // A new ContextUtils is made on every call, so nothing is cached here between requests.
        return new ContextUtils(context).getDeviceId();
    }

    /**
     * The analytical fields for this application.
     */
    public Map<String, String> getAnalyticalDataForStatbox() {
        String versionName;
        try {
            // Reads this package's own version name from the package manager.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is null, so app_version_name is left out of
            // the map and no exception reaches the caller.
            versionName = null;
        }
        return getAnalyticalData(context.getPackageName(), versionName);
    }

    /**
     * The analytical fields for the application with the given package name and version, which
     * may be another application that signs in through this one. Null values are left out.
     */
    public Map<String, String> getAnalyticalData(String applicationPackageName, String applicationVersion) {
        // A fresh map on every call, so a caller can add to it without touching other requests.
        // For example, ("com.example", null) gives app_platform, manufacturer, model and app_id,
        // with no app_version_name.
        Map<String, String> data = new HashMap<>();
        data.put("app_platform", "android");
        // Manufacturer and model are always put in, even when the other arguments are null.
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        if (applicationPackageName != null) {
            data.put("app_id", applicationPackageName);
        }
        if (applicationVersion != null) {
            data.put("app_version_name", applicationVersion);
        }
        return data;
    }
}
