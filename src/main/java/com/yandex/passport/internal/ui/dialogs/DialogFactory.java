/*
 * Static builders for the bottom sheet activity's dialogs; each call returns a new fragment that
 * carries the caller's arguments.
 */
package com.yandex.passport.internal.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ui.base.BaseDialogFragment;

/**
 * Makes the dialogs the bottom sheet activity shows, by their type.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * The mail applications the sign-in link may be opened in.
     */
    @NonNull
    public static BaseDialogFragment openWith(@NonNull Bundle arguments) {
        // The arguments are attached as given, though OpenWithDialog itself reads none of them.
        final OpenWithDialog dialog = new OpenWithDialog();
        dialog.setArguments(arguments);
        return dialog;
    }
}
