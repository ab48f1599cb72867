/*
 * Only stores the Context and PreferencesHelper it is built with, as public final fields for other
 * code to read.
 */
package com.yandex.passport.internal.cookie;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.storage.PreferencesHelper;

/**
 * The web cookies of the accounts' sessions.
 */
public class CookieStore {

    @NonNull public final Context context;
    @NonNull public final PreferencesHelper preferencesHelper;

    public CookieStore(@NonNull final Context context, @NonNull final PreferencesHelper preferencesHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
    }
}
