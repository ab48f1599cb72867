package com.yandex.passport.internal.ui.login;

import android.content.DialogInterface;

import support.fragment.app.HostActivity;

public final class BackPressClickListener implements DialogInterface.OnClickListener {

    public final HostActivity activity;

    public BackPressClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every button, whatever its index, acts as a back press.
        activity.onBackPressed();
    }
}
