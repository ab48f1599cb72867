/*
 * Unchanging holder of one launchable application's package, display label and icon, as
 * OpenWithDialog lists them.
 */
package com.yandex.passport.internal.ui.domik.accounts;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A mail application the user may open to follow a sign-in link: its package, name and icon.
 */
public final class AccountItem {
    /**
     * Given to the package manager to get a launch intent.
     */
    @NonNull
    public final String packageName;
    /**
     * Shown as the row's text.
     */
    @NonNull
    public final String label;
    @NonNull
    public final Bitmap icon;

    public AccountItem(@NonNull String packageName, @NonNull String label, @NonNull Bitmap icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
