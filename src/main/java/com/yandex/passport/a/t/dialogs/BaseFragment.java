/*
 * A bottom-sheet dialog fragment: once the superclass creates its dialog, a BottomSheetHost
 * becomes the dialog's show listener, and that host attaches the sheet-state callback when the
 * dialog appears.
 */
package com.yandex.passport.a.t.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A screen shown as a sheet at the bottom of its host; cancelling it cancels the sheet, and so
 * does swiping the sheet down.
 */
public class BaseFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetHost(this));
        return dialog;
    }
}
