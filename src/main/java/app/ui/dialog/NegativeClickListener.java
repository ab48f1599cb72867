/*
 * Forwards a negative-button click, with the id given at creation, to the dialog's listener. The
 * target fragment takes precedence over the activity, and if neither implements
 * AlertDialogListener the click is only logged.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.dialog.AlertDialogFragment.AlertDialogListener;

import androidx.fragment.app.FragmentActivity;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    @NonNull
    public final AlertDialogFragment dialog;
    public final int dialogId;

    public NegativeClickListener(@NonNull final AlertDialogFragment dialog, final int dialogId) {
        this.dialog = dialog;
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        final AlertDialogFragment dialog = this.dialog;
        final int id = dialogId;
        // Both are read when the button is clicked, so they reflect the dialog's current target
        // and host rather than those present when the listener was built.
        final Fragment targetFragment = dialog.getTargetFragment();
        final FragmentActivity activity = dialog.getActivity();

        if (targetFragment instanceof AlertDialogListener) {
            ((AlertDialogListener) targetFragment).onNegativeClick(id);
        } else if (activity instanceof AlertDialogListener) {
            ((AlertDialogListener) activity).onNegativeClick(id);
        } else {
            Log.w("AlertDialogFragment", "no onNegativeClick callback");
        }
    }
}
