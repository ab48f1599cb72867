/*
 * Bottom sheet callback that treats collapsing or hiding the sheet as cancelling the host's dialog
 * fragment.
 */
package com.yandex.passport.a.t.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

/**
 * Callback, который отменяет диалог, когда лист свёрнут или скрыт.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetHost dialogFragment;

    public SheetStateCallback(BottomSheetHost dialogFragment) {
        super();
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onStateChanged(View view, int state) {
        if (state == BottomSheetBehavior.STATE_COLLAPSED
                || state == BottomSheetBehavior.STATE_HIDDEN) {
            DialogFragment fragment = dialogFragment.fragment;
            Dialog dialog = fragment.getDialog();
            // The fragment must still have its dialog when the state changes; a null dialog throws
            // NullPointerException.
            Objects.requireNonNull(dialog);
            // Calls the fragment's onCancel directly with its dialog.
            fragment.onCancel(dialog);
        }
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
