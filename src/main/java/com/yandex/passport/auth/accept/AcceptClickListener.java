/*
 * Handles the accept button. It posts accept on the activity-scoped AcceptAuthViewModel, then
 * dismisses the dialog, so the event is posted before the dialog goes away.
 */
package com.yandex.passport.auth.accept;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

public final class AcceptClickListener implements View.OnClickListener {
    public final AcceptAuthDialog dialog;

    public AcceptClickListener(AcceptAuthDialog acceptAuthDialog) {
        this.dialog = acceptAuthDialog;
    }

    @Override
    public final void onClick(View view) {
        new ViewModelProvider(this.dialog.requireActivity()).get(AcceptAuthViewModel.class).accept();
        this.dialog.dismiss();
    }
}
