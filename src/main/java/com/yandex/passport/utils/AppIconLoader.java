/*
 * A holder class with no instances, giving two static helpers: the class loader that loaded this
 * class, and the icon of the running application.
 */
package com.yandex.passport.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * The class loader that bundles use to rebuild the library's parcelables, and the application's
 * icon.
 */
public final class AppIconLoader {

    private AppIconLoader() {
    }

    @NonNull
    public static ClassLoader getClassLoader() {
        // The loader of this class, so classes that ship with it can be found when unparcelling.
        return AppIconLoader.class.getClassLoader();
    }

    @NonNull
    public static Drawable loadIcon(@NonNull final Context context) {
        // The package manager gives the platform's default icon when the application declares
        // none.
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
}
