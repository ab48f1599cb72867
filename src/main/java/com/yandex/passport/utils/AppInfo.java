/*
 * Holds one constant string with the SDK name, the Android release and the device model, built
 * once when the class loads.
 */
package com.yandex.passport.utils;

import android.os.Build;

/**
 * The User-Agent that every request of the SDK carries: the SDK's name and the device's Android
 * release and model.
 */
public final class AppInfo {
    /**
     * Read from Build once, at class loading; e.g. "passport-sdk (Android 13; Pixel 7)".
     */
    public static final String USER_AGENT_HEADER_VALUE = "passport-sdk (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";

    private AppInfo() {
    }
}
