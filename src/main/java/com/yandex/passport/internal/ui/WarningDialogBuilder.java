/*
 * Wraps an AlertDialog.Builder and forwards title, message, buttons, cancel listener and
 * cancelability to it. Every setter returns this, so calls chain. It also keeps two flags that the
 * wrapped builder has no setter for. build (and create, which only calls it) combines those flags
 * into the dialog's touch-outside behaviour after the AlertDialog is created.
 */
package com.yandex.passport.internal.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The dialog a screen warns the user with: a title, a message and up to two buttons.
 */
public final class WarningDialogBuilder {

    @NonNull
    private final AlertDialog.Builder builder;

    /**
     * Defaults to true. It has an effect only while cancelable is also true.
     */
    private boolean cancelOnOutside = true;

    /**
     * Mirrors the value passed to builder.setCancelable so that build can read it. The wrapped
     * builder gives no way to read it back.
     */
    private boolean cancelable = true;

    public WarningDialogBuilder(@NonNull Context context, @StyleRes int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    public WarningDialogBuilder(@NonNull Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @NonNull
    public WarningDialogBuilder setTitle(@Nullable CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    @NonNull
    public WarningDialogBuilder setTitle(@StringRes int title) {
        builder.setTitle(title);
        return this;
    }

    @NonNull
    public WarningDialogBuilder setMessage(@Nullable CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    @NonNull
    public WarningDialogBuilder setMessage(@StringRes int message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * Sets both the wrapped builder and the local copy. A non-cancelable dialog must also ignore
     * touches outside it.
     */
    @NonNull
    public WarningDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Only stored here. It is applied in build, because the setting belongs to the created dialog,
     * not to the builder.
     */
    @NonNull
    public WarningDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
        this.cancelOnOutside = cancelOnOutside;
        return this;
    }

    @NonNull
    public WarningDialogBuilder setPositiveButton(@StringRes int text, @Nullable DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    @NonNull
    public WarningDialogBuilder setNegativeButton(@StringRes int text, @Nullable DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    @NonNull
    public WarningDialogBuilder setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    /**
     * Same as build. Both names create a new dialog from the builder's current settings on each
     * call.
     */
    @NonNull
    public Dialog create() {
        return build();
    }

    @NonNull
    public Dialog build() {
        final AlertDialog dialog = builder.create();
        // Example: setCancelable(false) with cancelOnOutside left true gives false && ... = false,
        // so a touch outside does not close a dialog that Back cannot close either.
        dialog.setCanceledOnTouchOutside(cancelOnOutside && cancelable);
        return dialog;
    }
}
