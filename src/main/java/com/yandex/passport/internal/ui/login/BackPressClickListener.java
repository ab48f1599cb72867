package com.yandex.passport.internal.ui.login;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Turns a click on any dialog button it is set on into a back press on the held activity; which
 * button was clicked is ignored.
 */
public final class BackPressClickListener implements DialogInterface.OnClickListener {

    public final FragmentActivity activity;

    public BackPressClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.onBackPressed();
    }
}
