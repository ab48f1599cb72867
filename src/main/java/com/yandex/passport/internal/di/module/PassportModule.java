/*
 * Creates preference-backed storage objects from an Android Context, and each method builds a
 * fresh instance on every call with no caching. The PushTokenStorage method takes a
 * PreferencesStorage as its argument, so one must be obtained first, for example from the method
 * that builds PreferencesStorage from a Context.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import androidx.annotation.NonNull;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;
import com.yandex.passport.internal.storage.PushTokenStorage;

/**
 * Provides the library's storage on this device.
 */
public class PassportModule {

    @NonNull
    public PreferencesStorage provideAuthContext(@NonNull final Context context) {
        return new PreferencesStorage(context);
    }

    /**
     * Wraps the PreferencesStorage it is given rather than taking a Context itself.
     */
    @NonNull
    public PushTokenStorage provideAuthStore(@NonNull final PreferencesStorage preferencesStorage) {
        return new PushTokenStorage(preferencesStorage);
    }

    @NonNull
    public PreferencesCache provideContextStorage(@NonNull final Context context) {
        return new PreferencesCache(context);
    }

    @NonNull
    public PreferencesHelper provideService(@NonNull final Context context) {
        return new PreferencesHelper(context);
    }
}
