/*
 * Builds a plain dialog whose only content is an indeterminate ProgressBar and which cannot be
 * cancelled. Each call returns a new dialog, and the caller shows and dismisses it.
 */
package com.yandex.passport.internal.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * The dialog a screen without a progress view of its own shows while it waits: a spinner that
 * cannot be dismissed.
 */
public final class ProgressDialogFactory {
    private ProgressDialogFactory() {
    }

    @NonNull
    public static Dialog create(@NonNull Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // With cancelable false, neither Back nor a touch outside closes it, so only the caller's
        // dismiss ends the wait.
        dialog.setCancelable(false);
        return dialog;
    }
}
