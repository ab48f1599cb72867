/*
 * A show listener that, when its dialog appears, registers a SheetStateCallback built around
 * itself on the dialog's bottom-sheet behavior; it keeps the fragment in a public field for that
 * callback.
 */
package com.yandex.passport.a.t.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Once a sheet fragment's dialog shows, hands its sheet's state changes to the callback that
 * cancels the fragment when the sheet is collapsed or hidden.
 */
public final class BottomSheetHost implements DialogInterface.OnShowListener {
    public final DialogFragment fragment;

    public BottomSheetHost(DialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each show adds a new callback, and a dialog that is not a BottomSheetDialog throws
     * ClassCastException here.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        ((BottomSheetDialog) dialog).getBehavior().addBottomSheetCallback(new SheetStateCallback(this));
    }
}
