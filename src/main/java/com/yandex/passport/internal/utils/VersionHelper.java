/*
 * Reads an integer that the application's manifest publishes as meta-data under
 * META_INTERNAL_VERSION, through the Companion singleton, and falls back to 0.
 */
package com.yandex.passport.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The library's internal version as the application's manifest publishes it (meta-data
 * com.yandex.auth.INTERNAL_VERSION), which the other applications read too.
 */
public final class VersionHelper {
    public static final String META_INTERNAL_VERSION = "com.yandex.auth.INTERNAL_VERSION";
    /**
     * The Companion's constructor is private, so this is the only instance.
     */
    public static final Companion Companion = new Companion();

    private VersionHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * 0 when the manifest publishes none.
         */
        public int getVersion(Context context) {
            try {
                // GET_META_DATA is needed for metaData to be filled at all; without it the bundle
                // is null and the result is always 0.
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                // getInt also gives 0 when the entry is missing or is not an integer.
                return metaData != null ? metaData.getInt(META_INTERNAL_VERSION, 0) : 0;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }
}
