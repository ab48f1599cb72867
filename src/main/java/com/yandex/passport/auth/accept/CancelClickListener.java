/*
 * Handles the cancel button. It posts cancel on the activity-scoped view model, then dismisses the
 * dialog; dismissing does not trigger onCancel, so cancel is posted once.
 */
package com.yandex.passport.auth.accept;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

public final class CancelClickListener implements View.OnClickListener {
    public final AcceptAuthDialog dialog;

    public CancelClickListener(AcceptAuthDialog acceptAuthDialog) {
        this.dialog = acceptAuthDialog;
    }

    @Override
    public final void onClick(View view) {
        new ViewModelProvider(this.dialog.requireActivity()).get(AcceptAuthViewModel.class).cancel();
        this.dialog.dismiss();
    }
}
